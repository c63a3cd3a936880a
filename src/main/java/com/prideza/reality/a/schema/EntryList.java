/*
 * The list type EntryFactory returns; its constructor is package-private, so it is created through
 * that factory.
 */
package com.prideza.reality.a.schema;

import org.a.H;
import org.a.R;

public final class EntryList extends R
{
	EntryList(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		super(parent, slot, length, index, bias, nextPtr);
	}
}
