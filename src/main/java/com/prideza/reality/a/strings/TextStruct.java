/*
 * Each setter wraps its string in a new X and writes it with U.a at its own index, 0 through 3.
 */
package com.prideza.reality.a.strings;

import org.a.G;
import org.a.J;
import org.a.U;
import org.a.X;

public final class TextStruct extends J
{
	/**
	 * The parameter names differ from the other structs, but the values reach J in the order
	 * TextFactory passes them.
	 */
	TextStruct(G parent, int index, int slot, int size, short bias)
	{
		super(parent, index, slot, size, bias);
	}

	public final void setTextSlot0(String value)
	{
		this.a(U.a, 0, new X(value));
	}

	public final void setTextSlot1(String value)
	{
		this.a(U.a, 1, new X(value));
	}

	public final void setTextSlot2(String value)
	{
		this.a(U.a, 2, new X(value));
	}

	public final void setTextSlot3(String value)
	{
		this.a(U.a, 3, new X(value));
	}
}
