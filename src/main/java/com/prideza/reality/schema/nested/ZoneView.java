/*
 * Reads a zone back from R: int width and height at indices 0 and 1 through c, an m for index 0
 * through j.a, and a kind decoded from b(4).
 */
package com.prideza.reality.schema.nested;

import org.a.H;
import org.a.R;
import org.a.j;
import org.a.m;

public final class ZoneView extends R {
  ZoneView(H data, int offsetWords, int dataSize,
             int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }

  public final int getWidth() {
    return c(0);
  }
  
  public final int getHeight() {
    return c(1);
  }
  
  public final m getData() {
    return a(j.a, 0, null, 0, 0);
  }

  /**
   * Only the values 0, 1 and 2 map to named kinds; any other value, for example 5, returns
   * ZoneKind.KIND_UNKNOWN instead of failing.
   */
  public final int getKind() {
    switch (b(4)) {
    case 0:
      return ZoneKind.KIND1;
    case 1:
      return ZoneKind.KIND2;
    case 2:
      return ZoneKind.KIND3;
    default:
      return ZoneKind.KIND_UNKNOWN;
    }
  }
}
