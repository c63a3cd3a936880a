/*
 * Turns the value returned by b(0) into an AnchorKinds constant: 0 maps to AUTO, 1 to REMOTE_ONLY,
 * 2 to CAMERA_TEXTURE and 3 to FOURTH_KIND.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class AnchorReader extends R {
  AnchorReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  final public int getKind() {
    int result;
    switch (b(0)) {
      case 0: {
        result = AnchorKinds.AUTO;
        break;
      }
      case 1: {
        result = AnchorKinds.REMOTE_ONLY;
        break;
      }
      case 2: {
        result = AnchorKinds.CAMERA_TEXTURE;
        break;
      }
      case 3: {
        result = AnchorKinds.FOURTH_KIND;
        break;
      }
      // A value outside 0 to 3, such as 7 or -1, maps to OTHER_KIND instead of raising an error,
      // so unexpected input still yields a constant.
      default: {
        result = AnchorKinds.OTHER_KIND;
      }
    }
    return result;
  }
}
