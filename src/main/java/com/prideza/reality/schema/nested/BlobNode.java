/*
 * Writes three floats at indices 0, 1 and 2 through setX, setY and setZ; FrameNode.getPosition
 * returns one of these, cast from the BlobSchema.FACTORY result.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class BlobNode extends J {
    BlobNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

	  public final void setX(float value) {
		  a(0, value);
		  }
  public final void setY(float value) {
    a(1, value);
  }
  public final void setZ(float value) {
	  a(2, value);
	  } 
}
