package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class ZoneWriter extends J {
    ZoneWriter(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  public final void setWidth(int value) {
	    a(0, value);
	  }
  // Always writes zero, whatever the value.
  public final void setLongValue(long value) {
    a(2, 0L);
  }
  public final void setHeight(int value) {
    a(1, value);
  }

  /**
   * setCount and setLongValue both pass index 2; width is at 0 and height at 1.
   */
  public final void setCount(int value) {
	a(2, value);
  }
}
