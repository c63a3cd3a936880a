/*
 * Exposes getPosition, which casts the index 0 result from BlobSchema.FACTORY to BlobNode, the
 * type BlobFactory's G overload builds.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.J;

public final class FrameNode extends J {
    FrameNode(G _segment, int _byteOffset, int _dataSize, int _pointerCount, 
    		short _nestingLimit) {
		super(_segment, _byteOffset, _dataSize, _pointerCount, _nestingLimit);
	}

  public final BlobNode getPosition() {
    return (BlobNode) a(BlobSchema.FACTORY, 0, null, 0);
  }

}
