/*
 * Has no accessors of its own. The constructor forwards all six arguments directly to R.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class ShapeReader extends R {
  ShapeReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
}
