package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.BlobSchema;
import com.prideza.reality.schema.nested.TintSchema;
import com.prideza.reality.schema.nested.TintWriter;
import org.a.G;
import org.a.J;
import org.a.M;

public final class AnchorStruct extends J
{
	AnchorStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	/**
	 * getAttitude and getDisplayRotation both use TintSchema.FACTORY, at indices 0 and 3.
	 */
	public final TintWriter getAttitude()
	{
		return (TintWriter) this.a(TintSchema.FACTORY, 0, null, 0);
	}

	/**
	 * This takes an element count and FrameSchema.listFactory; the other getters use indices 0, 1
	 * and 3.
	 */
	public final M initSamples(int count)
	{
		return this.a(FrameSchema.listFactory, 2, count);
	}

	public final BlobNode getLinearAcceleration()
	{
		return (BlobNode) this.a(BlobSchema.FACTORY, 1, null, 0);
	}

	public final TintWriter getDisplayRotation()
	{
		return (TintWriter) this.a(TintSchema.FACTORY, 3, null, 0);
	}
}
