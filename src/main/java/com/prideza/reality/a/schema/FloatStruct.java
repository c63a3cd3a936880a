package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.BlobSchema;
import org.a.G;
import org.a.J;

public final class FloatStruct extends J
{
	FloatStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final BlobNode getPosition()
	{
		return (BlobNode) this.a(BlobSchema.FACTORY, 0, null, 0);
	}

	/**
	 * getPosition and setConfidence both pass index 0, but through different overloads of a.
	 */
	public final void setConfidence(float value)
	{
		this.a(0, value);
	}
}
