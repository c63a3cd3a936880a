/*
 * Builds a TrackerStruct for a G parent or a TrackerList for an H parent; PlaneStruct's
 * getTrackerData and initTrackerData both pass TrackerSchema.factory.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class TrackerFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		return new TrackerStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new TrackerList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return TrackerSchema.layout;
	}
}
