/*
 * ConfigFactory's H overload builds it; the six arguments pass unchanged to R.
 */
package com.prideza.reality.a.schema;

import org.a.H;
import org.a.R;

public final class ConfigList extends R
{
	ConfigList(H parent, int slot, int length, int index, short bias, int nextPtr)
	{
		super(parent, slot, length, index, bias, nextPtr);
	}
}
