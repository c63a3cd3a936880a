/*
 * Factory whose elements are PlaneStruct and whose lists are EntryList, with EntrySchema.layout as
 * the layout; EntrySchema.listFactory wraps it for building plane lists.
 */
package com.prideza.reality.a.schema;

import com.prideza.reality.api.schema.tracking.PlaneStruct;
import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class EntryFactory extends L
{
	@Override
	public final Object a(G parent, int slot, int length, int index, short bias)
	{
		return new PlaneStruct(parent, slot, length, index, bias);
	}

	@Override
	public final Object a(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		return new EntryList(parent, slot, length, index, bias, nextPtr);
	}

	@Override
	public final T a()
	{
		return EntrySchema.layout;
	}
}
