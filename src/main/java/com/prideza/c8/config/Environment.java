/*
 * Wraps the inherited J state and records a Platform by passing its ordinal, cast to short, to a
 * with index 0.
 */
package com.prideza.c8.config;

import org.a.G;
import org.a.J;

public final class Environment extends J {
  Environment(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  public final void setPlatform(Platform value) {
    a(0, (short) value.ordinal());
  }
}
