/*
 * Adds no members; its constructor passes all six arguments, nextPtr included, to R.
 */
package com.prideza.reality.a.schema;

import org.a.H;
import org.a.R;

public final class RecordList extends R
{
	RecordList(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		super(parent, slot, length, index, bias, nextPtr);
	}
}
