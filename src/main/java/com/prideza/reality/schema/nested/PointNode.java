/*
 * Exposes getImage, which builds a new ColorNode from this node's inherited fields a, b, c, d and
 * e_2 on every call.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class PointNode extends J {
    PointNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}
	
    public final ColorNode getImage() {
        return new ColorNode(a, b, c, d, e_2);
    }
}
