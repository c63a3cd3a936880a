/*
 * Builds an AnchorStruct when called with a G parent, or an AnchorList when called with an H
 * parent and next pointer, and reports AnchorSchema.layout as its T.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class AnchorFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		// PlaneStruct.getSensors casts to AnchorStruct, the type built here.
		return new AnchorStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new AnchorList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return AnchorSchema.layout;
	}
}
