/*
 * A J struct with no accessors of its own; every read or write goes through J.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class Point extends J {
  /**
   * Package-private; PointFactory is the caller, and no accessors are added.
   */
  Point(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
}
