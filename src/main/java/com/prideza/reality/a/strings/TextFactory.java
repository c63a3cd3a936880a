/*
 * Builds a TextStruct for a G parent or a TextList for an H parent, and reports TextSchema.layout
 * as the T for both.
 */
package com.prideza.reality.a.strings;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class TextFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		return new TextStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new TextList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return TextSchema.layout;
	}
}
