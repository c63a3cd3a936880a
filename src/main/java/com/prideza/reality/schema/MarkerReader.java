/*
 * Has no accessors of its own. Both Marker.createReader and MarkerFactory's H overload construct
 * it.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class MarkerReader extends R {
  MarkerReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
}
