/*
 * SessionStruct.getFrame returns this struct; it reads a PointNode at index 0 and a MeshStruct at
 * index 2, and writes a long.
 */
package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.PointNode;
import com.prideza.reality.schema.nested.PointSchema;
import org.a.G;
import org.a.J;

public final class GeometryStruct extends J
{
	GeometryStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final PointNode getYPlane()
	{
		return (PointNode) this.a(PointSchema.FACTORY, 0, null, 0);
	}

	/**
	 * Index 0 here goes through the long overload, apart from getYPlane's factory form.
	 */
	public final void setTimestamp(long value)
	{
		this.a(0, value);
	}

	public final MeshStruct getUvPlanes()
	{
		return (MeshStruct) this.a(MeshSchema.factory, 2, null, 0);
	}
}
