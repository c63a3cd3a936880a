/*
 * Writes two members: the string at index 0 wrapped in an X through U.a, and the bytes at index 1
 * through j.a, either copied in via an m or sized first with initData.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;
import org.a.U;
import org.a.X;
import org.a.j;
import org.a.k;
import org.a.m;

public final class TextNode extends J {
	TextNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}
  /**
   * Shares index 1 and j.a with setData, so a caller uses one or the other for the same bytes.
   */
  public final k initData(int elementCount) {
    return a(j.a, 1, elementCount);
  }

  public final void setText(final String value) {
    a(U.a, 0, new X(value));
  }

  public final void setData(byte[] value) {
    a(j.a, 1, new m(value));
  }

}
