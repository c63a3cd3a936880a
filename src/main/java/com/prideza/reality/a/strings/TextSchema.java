package com.prideza.reality.a.strings;

import org.a.O;
import org.a.T;

public final class TextSchema
{
	/**
	 * TextFactory.a() returns this one instance, so every TextStruct shares it.
	 */
	public static final T layout = new T((short) 0, (short) 4);
	public static final TextFactory factory = new TextFactory();

	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
