package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class Marker extends J {
  Marker(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  public final MarkerReader createReader() {
    return new MarkerReader(a, b, c, d, e_2, Integer.MAX_VALUE);
  }
  
  public final void setWidth(int value) {
    a(0, value);
  }
  
  /**
   * Index 1 is also written by setHeight, through the int overload.
   */
  public final Range getRange() {
    return (Range) a(RangeSchemas.factory, 1, null, 0);
  }
  
  public final void setHeight(int value) {
    a(1, value);
  }
  
  public final void setCoordinateMode(int value) {
    // setCoordinateMode(2) stores 1 and (3) stores 2; (0) would store -1.
    a(4, (short) (value - 1));
  }
}
