/*
 * Adds nothing to R. RangeFactory's H overload builds it, and the constructor forwards every
 * argument.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class RangeReader extends R {
  RangeReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
}
