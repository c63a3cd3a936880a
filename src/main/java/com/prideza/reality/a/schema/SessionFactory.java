/*
 * Builds a SessionStruct for a G parent or a SessionList for an H parent, and reports
 * SessionSchema.layout; PlaneStruct.getCamera reaches it through SessionSchema.factory.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class SessionFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		// PlaneStruct.getCamera casts to SessionStruct, the type built here.
		return new SessionStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new SessionList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return SessionSchema.layout;
	}
}
