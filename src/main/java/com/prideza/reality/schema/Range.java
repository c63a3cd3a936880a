/*
 * Writes three mode fields of a J struct (tracking, scale and level) as shorts at indices 0, 1 and
 * 2, each shifted down by one from its constant.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class Range extends J {
  Range(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }

  // Mode constants start at 1; the stored value is zero-based.
  public final void setTrackingMode(int value) {
    // setTrackingMode(3) stores 2; setTrackingMode(0) stores -1, and values above 32768 wrap on the short cast.
    a(0, (short) (value - 1));
  }

  public final void setScaleMode(int value) {
    a(1, (short) (value - 1));
  }

  public final void setLevelMode(int value) {
    a(2, (short) (value - 1));
  }
}
