package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

/**
 * Indices: mode 0 and size 1 take ints; alpha 2, angle 3, offsetX 4 and offsetY 5 take floats.
 */
public final class OffsetWriter extends J {
	OffsetWriter(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

	  public final void setAlpha(float value) {
		  a(2, value);
		  }
		  public final void setMode(int value) {
			  a(0, value);
			  }
		  public final void setAngle(float value) {
			  a(3, value);
			  }
		  public final void setSize(int value) {
			  a(1, value);
			  }
		  public final void setOffsetX(float value) {
			  a(4, value);
			  }
		  
		  public final void setOffsetY(float value) {
			  a(5, value);
			  }
}
