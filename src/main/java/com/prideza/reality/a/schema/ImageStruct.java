/*
 * Reads a CameraStruct and a BlobNode through their factories, and writes an int at index 0 and a
 * string, wrapped in a new X with U.a, at index 2.
 */
package com.prideza.reality.a.schema;

import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.BlobSchema;
import org.a.G;
import org.a.J;
import org.a.U;
import org.a.X;

public final class ImageStruct extends J
{
	ImageStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final CameraStruct getPose()
	{
		return (CameraStruct) this.a(CameraSchema.factory, 0, null, 0);
	}

	public final BlobNode getExtent()
	{
		return (BlobNode) this.a(BlobSchema.FACTORY, 1, null, 0);
	}

	/**
	 * Unshifted, unlike the zero-based setters elsewhere.
	 */
	public final void setId(int value)
	{
		this.a(0, value);
	}

	public final void setName(String value)
	{
		this.a(U.a, 2, new X(value));
	}
}
