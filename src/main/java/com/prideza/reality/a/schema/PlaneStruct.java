package com.prideza.reality.a.schema;

import org.a.G;
import org.a.J;

public final class PlaneStruct extends J
{
	PlaneStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final SessionStruct getCamera()
	{
		return (SessionStruct) this.a(SessionSchema.factory, 0, null, 0);
	}

	public final AnchorStruct getSensors()
	{
		return (AnchorStruct) this.a(AnchorSchema.factory, 1, null, 0);
	}

	public final TrackerStruct getTrackerData()
	{
		return (TrackerStruct) this.a(TrackerSchema.factory, 4, null, 0);
	}

	/**
	 * This uses the same index 4 and factory as getTrackerData, but passes 0 as an element position.
	 */
	public final TrackerStruct initTrackerData()
	{
		return (TrackerStruct) this.a(TrackerSchema.factory, 4, 0);
	}
}
