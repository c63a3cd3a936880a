/*
 * Writes four floats through the inherited a: red at index 0, green at 1, blue at 2 and alpha at
 * 3, each setter independent of the others.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class TintWriter extends J {
    TintWriter(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

	  public final void setRed(float value) {
		  a(0, value);
		  }
  public final void setGreen(float value) {
    a(1, value);
  }
  public final void setBlue(float value) {
	  a(2, value);
	  } 
  public final void setAlpha(float value) {
	  a(3, value);
	 }
}
