package com.prideza.reality.a.schema;

import com.prideza.reality.api.schema.tracking.LandmarkStruct;
import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class ImageFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		// The struct overload passes its five arguments to LandmarkStruct in the same order.
		return new LandmarkStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new ImageList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return ImageSchema.layout;
	}
}
