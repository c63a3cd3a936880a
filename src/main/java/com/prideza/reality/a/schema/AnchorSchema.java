package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class AnchorSchema
{
	/**
	 * AnchorStruct passes factory indices 0 to 3, one below the 4 here.
	 */
	public static final T layout = new T((short) 0, (short) 4);
	public static final AnchorFactory factory = new AnchorFactory();

	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
