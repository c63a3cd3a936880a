package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class SessionSchema
{
	public static final T layout = new T((short) 1, (short) 2);
	public static final SessionFactory factory = new SessionFactory();

	/**
	 * Static fields initialize in textual order, so factory is already set here.
	 */
	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
