package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.FrameNode;
import com.prideza.reality.engine.proto.common.FrameNodeSchema;
import org.a.G;
import org.a.J;

public final class ImageStruct extends J
{
	ImageStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final FrameNode getDescriptor()
	{
		return (FrameNode) this.a(FrameNodeSchema.FACTORY, 0, null, 0);
	}

	/**
	 * Example: setSize(1) stores 0, and setSize(-32767) stores -32768, the lowest short.
	 */
	public final void setSize(int value)
	{
		// Stored as a zero-based short.
		this.a(0, (short) (value - 1));
	}
}
