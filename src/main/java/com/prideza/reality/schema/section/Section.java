/*
 * Each text setter wraps its string in an X and stores it through a, using the U.a kind at its
 * index; setSdkVersion uses the int overload of a.
 */
package com.prideza.reality.schema.section;

import org.a.G;
import org.a.J;
import org.a.U;
import org.a.X;

/**
 * App and device identity: texts at indices 0 to 2, the SDK level as an int at 0.
 */
public final class Section extends J {
    /**
     * SectionFactory supplies these arguments by position, and they go to J in the same order.
     */
    Section(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  public final void setAppName(String value) {
    a(U.a, 0, new X(value));
  }
  public final void setManufacturer(String value) {
    a(U.a, 1, new X(value));
  }
  public final void setModel(String value) {
    a(U.a, 2, new X(value));
  }
  public final void setSdkVersion(int value) {
    a(0, value);
  }
}
