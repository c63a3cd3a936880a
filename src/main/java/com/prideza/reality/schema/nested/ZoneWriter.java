/*
 * Writes ints at indices 0 and 1 through setCols and setRows, the same indices ZoneView reads as
 * width and height, and both an int and a long at index 2.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class ZoneWriter extends J {
    ZoneWriter(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  public final void setCols(int value) {
	    a(0, value);
	  }
  public final void setDataPointer(long value) {
    a(2, value);
  }
  public final void setRows(int value) {
    a(1, value);
  }

  /**
   * setBytesPerRow and setDataPointer both pass index 2; cols are at 0 and rows at 1.
   */
  public final void setBytesPerRow(int value) {
	a(2, value);
  }
}
