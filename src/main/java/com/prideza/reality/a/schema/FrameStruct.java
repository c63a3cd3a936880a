/*
 * FrameFactory builds this struct; getValue reads a nested BlobNode, and the setters write a
 * shifted short at index 0 and a long at index 1.
 */
package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.BlobSchema;
import org.a.G;
import org.a.J;

public final class FrameStruct extends J
{
	FrameStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final BlobNode getValue()
	{
		return (BlobNode) this.a(BlobSchema.FACTORY, 0, null, 0);
	}

	/**
	 * Example: setSensorType(1) stores 0, (0) stores -1, and (32769) wraps to -32768.
	 */
	public final void setSensorType(int value)
	{
		// Stored as a zero-based short.
		this.a(0, (short) (value - 1));
	}

	/**
	 * Written as a full long, with no shift.
	 */
	public final void setTimestamp(long value)
	{
		this.a(1, value);
	}
}
