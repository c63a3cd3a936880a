/*
 * Builds a FrameStruct for a G parent or a FrameList for an H parent; FrameSchema wraps one in the
 * listFactory that AnchorStruct.initSamples uses.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class FrameFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		return new FrameStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new FrameList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return FrameSchema.layout;
	}
}
