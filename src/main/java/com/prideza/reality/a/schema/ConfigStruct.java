package com.prideza.reality.a.schema;

import org.a.G;
import org.a.J;

public final class ConfigStruct extends J
{
	ConfigStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	/**
	 * Example: setOrientation(5) stores 4, and values above 32768 wrap to negative shorts.
	 */
	public final void setOrientation(int value)
	{
		// Stored as a zero-based short.
		this.a(0, (short) (value - 1));
	}
}
