/*
 * Accessors for a landmark: getPose reads pointer 0 through FrameSchema.FACTORY as a FrameNode,
 * and setType stores one-based types as zero-based shorts, so setType(0) stores -1.
 */
package com.prideza.reality.api.schema.tracking;

import com.prideza.reality.schema.nested.FrameNode;
import com.prideza.reality.schema.nested.FrameSchema;
import org.a.G;
import org.a.J;

public final class LandmarkStruct extends J
{
	public LandmarkStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final FrameNode getPose()
	{
		return (FrameNode) this.a(FrameSchema.FACTORY, 0, null, 0);
	}

	/**
	 * Example: setType(1) stores 0, and setType(-32767) stores -32768, the lowest short.
	 */
	public final void setType(int value)
	{
		// Stored as a zero-based short.
		this.a(0, (short) (value - 1));
	}
}
