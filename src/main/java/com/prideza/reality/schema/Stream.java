/*
 * Adds nothing to J. The constructor forwards all five arguments to super.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class Stream extends J {
  Stream(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
}
