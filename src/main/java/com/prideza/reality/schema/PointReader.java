/*
 * An R subclass with no accessors. The constructor forwards its six arguments unchanged.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class PointReader extends R {
  PointReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
}
