/*
 * Adds nothing to J; its package-private constructor forwards all five arguments.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class ZoneNode extends J {
    ZoneNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

}
