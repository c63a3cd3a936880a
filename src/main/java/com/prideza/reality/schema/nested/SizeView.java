/*
 * Reads two floats through the inherited e: getScaleX at index 2 and getScaleY at index 3, leaving
 * indices 0 and 1 unread here.
 */
package com.prideza.reality.schema.nested;

import org.a.H;
import org.a.R;

public final class SizeView  extends R  {
	  SizeView(H data, int offsetWords, int dataSize,
	             int pointerCount, short nestingLimit, int remaining) {
	    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
	  }
	  public final float getScaleX() {
		    return e(2);
		  }
		  public final float getScaleY() {
		    return e(3);
		  }
}
