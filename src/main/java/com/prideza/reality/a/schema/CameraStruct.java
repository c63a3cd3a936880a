/*
 * ImageStruct.getPose and TrackerStruct.getPose cast to this struct after CameraSchema.factory
 * builds it; both getters call J's factory form with null and 0 as the last two arguments.
 */
package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.BlobSchema;
import com.prideza.reality.schema.nested.TintSchema;
import com.prideza.reality.schema.nested.TintWriter;
import org.a.G;
import org.a.J;

public final class CameraStruct extends J
{
	/**
	 * Package-private, so only code in this package, CameraFactory included, can construct it.
	 */
	CameraStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	/**
	 * getRotation and getPosition use indices 0 and 1 with different factories, so their casts
	 * differ.
	 */
	public final TintWriter getRotation()
	{
		return (TintWriter) this.a(TintSchema.FACTORY, 0, null, 0);
	}

	public final BlobNode getPosition()
	{
		return (BlobNode) this.a(BlobSchema.FACTORY, 1, null, 0);
	}
}
