/*
 * Exposes getSpec, which returns the ZoneWriter at index 0 and, when assertions are enabled for
 * Placeholder, first checks that the discriminant from f(0) is 0.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class ColorNode extends J {
  private static boolean _assertionsDisabled = !Placeholder.class.desiredAssertionStatus();

	ColorNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}
	
	public final ZoneWriter getSpec() {
	    if (!_assertionsDisabled) {
	      int which;
	      switch (f(0)) {
	        case 0:
	          which = ColorKind.KIND_ONE;
	          break;
	        case 1:
	          which = ColorKind.KIND_TWO;
	          break;
	        default:
	          which = ColorKind.KIND_THREE;
	          break;
	      }
	      // Only f(0) == 0 maps to KIND_ONE; for example f(0) == 1 gives KIND_TWO and throws, as
	      // does any value other than 0 or 1.
	      if (which != ColorKind.KIND_ONE) {
	        throw new AssertionError("Must check which() before get()ing a union member.");
	      }
	    }
	    return (ZoneWriter)a(ZoneSchema.FACTORY, 0, null, 0);
	  }
}
