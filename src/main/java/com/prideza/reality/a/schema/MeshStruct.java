package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.PointNode;
import com.prideza.reality.schema.nested.PointSchema;
import org.a.G;
import org.a.J;

public final class MeshStruct extends J
{
	MeshStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final PointNode getUPlane()
	{
		return (PointNode) this.a(PointSchema.FACTORY, 0, null, 0);
	}

	/**
	 * Index 0 here goes through the int overload, while getUPlane's index 0 uses the factory form.
	 */
	public final void setPixelStride(int value)
	{
		this.a(0, value);
	}

	public final PointNode getVPlane()
	{
		return (PointNode) this.a(PointSchema.FACTORY, 1, null, 0);
	}
}
