/*
 * Builds a GeometryStruct for a G parent or a GeometryList for an H parent; SessionStruct.getFrame
 * reaches it through GeometrySchema.factory.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class GeometryFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		return new GeometryStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new GeometryList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return GeometrySchema.layout;
	}
}
