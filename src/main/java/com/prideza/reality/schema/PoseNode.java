package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class PoseNode extends J {
    PoseNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  /**
   * Indices must match PoseView: texture id at 0 as a long, width at 2, height at 3.
   */
  public final void setWidth(int value) {
    a(2, value);
  }
  public final void setTextureId(long value) {
    a(0, value);
  }
  public final void setHeight(int value) {
    a(3, value);
  }
}
