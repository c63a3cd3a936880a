/*
 * Builds a MeshStruct for a G parent or a MeshList for an H parent; GeometryStruct.getUvPlanes
 * passes MeshSchema.factory and casts the result.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class MeshFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		return new MeshStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new MeshList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return MeshSchema.layout;
	}
}
