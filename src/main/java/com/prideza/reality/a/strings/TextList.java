/*
 * TextFactory's H overload builds it; the six arguments pass to R.
 */
package com.prideza.reality.a.strings;

import org.a.H;
import org.a.R;

public final class TextList extends R
{
	TextList(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		super(parent, slot, length, index, bias, nextPtr);
	}
}
