/*
 * Builds a FloatStruct for a G parent or a FloatList for an H parent; FloatSchema keeps one
 * privately and wraps it in its listFactory.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class FloatFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		return new FloatStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new FloatList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return FloatSchema.layout;
	}
}
