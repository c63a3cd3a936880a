package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.OffsetSchema;
import com.prideza.reality.schema.nested.OffsetWriter;
import org.a.G;
import org.a.J;

public final class SessionStruct extends J
{
	SessionStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	/**
	 * The cast expects GeometryStruct, which is the type GeometryFactory's G overload builds.
	 */
	public final GeometryStruct getFrame()
	{
		return (GeometryStruct) this.a(GeometrySchema.factory, 0, null, 0);
	}

	/**
	 * Passes value unchanged as an int, with none of the minus-one shift used by
	 * FrameStruct.setSensorType.
	 */
	public final void setRotation(int value)
	{
		this.a(0, value);
	}

	public final OffsetWriter getIntrinsics()
	{
		return (OffsetWriter) this.a(OffsetSchema.FACTORY, 1, null, 0);
	}
}
