/*
 * Writes six scalar values through the inherited a overloads, each setter independent of the
 * others; OffsetWriterFactory's G overload is what builds it.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

/**
 * Indices: pixel width 0 and height 1 take ints; focal lengths 2, 3 and center point 4, 5 floats.
 */
public final class OffsetWriter extends J {
	OffsetWriter(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

	  public final void setFocalLengthHorizontal(float value) {
		  a(2, value);
		  }
		  /**
		   * The int parameter makes Java pick the int overload of a at compile time; changing a
		   * setter's parameter type would switch which overload writes that index.
		   */
		  public final void setPixelsWidth(int value) {
			  a(0, value);
			  }
		  public final void setFocalLengthVertical(float value) {
			  a(3, value);
			  }
		  public final void setPixelsHeight(int value) {
			  a(1, value);
			  }
		  public final void setCenterPointX(float value) {
			  a(4, value);
			  }
		  
		  public final void setCenterPointY(float value) {
			  a(5, value);
			  }
}
