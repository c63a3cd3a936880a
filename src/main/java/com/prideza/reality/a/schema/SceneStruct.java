package com.prideza.reality.a.schema;

import org.a.G;
import org.a.J;
import org.a.M;

public final class SceneStruct extends J
{
	SceneStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final M getLandmarks()
	{
		return this.a(ImageSchema.listFactory, 0, null, 0);
	}

	/**
	 * This uses the same index 0 and schema as getLandmarks, with an element count instead of
	 * null.
	 */
	public final M initLandmarks(int count)
	{
		return this.a(ImageSchema.listFactory, 0, count);
	}
}
