package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class PlaneSchema
{
	/**
	 * PlaneStruct passes factory indices 0, 1 and 4, all below the 5 here.
	 */
	public static final T layout = new T((short) 0, (short) 5);
	public static final PlaneFactory factory = new PlaneFactory();

	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
