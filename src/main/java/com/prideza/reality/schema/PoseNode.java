package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class PoseNode extends J {
    PoseNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  /**
   * Indices must match PoseView: timestamp at 0 as a long, index at 2, flags at 3.
   */
  public final void setIndex(int value) {
    a(2, value);
  }
  public final void setTimestamp(long value) {
    a(0, value);
  }
  public final void setFlags(int value) {
    a(3, value);
  }
}
