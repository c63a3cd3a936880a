/*
 * Exposes a single flag, isAutoFocus, which returns a(0) as is. SessionReader.getTracker casts its
 * result to this type.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class TrackerReader extends R {
  TrackerReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }

  public final boolean isAutoFocus() {
    return a(0);
  }
}
