/*
 * Accessors for one plane entry, created as list elements by EntryFactory. The pose is a
 * CameraStruct at pointer 0, the extent is a BlobNode at pointer 1, and initVertices makes a new
 * list of count elements at pointer 2. The data section holds the int id, then the short type.
 */
package com.prideza.reality.api.schema.tracking;

import com.prideza.reality.a.schema.CameraSchema;
import com.prideza.reality.a.schema.CameraStruct;
import com.prideza.reality.schema.nested.BlobNode;
import com.prideza.reality.schema.nested.BlobSchema;
import org.a.G;
import org.a.J;
import org.a.M;

public final class PlaneStruct extends J
{
	public PlaneStruct(G parent, int slot, int length, int index, short bias)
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

	public final M initVertices(int count)
	{
		return this.a(BlobSchema.listFactory, 2, count);
	}

	public final void setId(int value)
	{
		this.a(0, value);
	}

	/**
	 * For example setType(PlaneType.HORIZONTAL), which is 2, stores 1.
	 */
	public final void setType(int value)
	{
		// Stored as a zero-based short, after the int id.
		this.a(2, (short) (value - 1));
	}
}
