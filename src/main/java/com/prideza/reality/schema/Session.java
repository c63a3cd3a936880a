/*
 * Adds createReader, which builds a SessionReader from the inherited fields and passes
 * Integer.MAX_VALUE as elementIndex.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class Session extends J {
  Session(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  public final SessionReader createReader() {
    return new SessionReader(a, b, c, d, e_2, Integer.MAX_VALUE);
  }
}
