package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class CameraSchema
{
	/**
	 * CameraFactory.a() returns this instance; CameraStruct uses indices 0 and 1.
	 */
	public static final T layout = new T((short) 0, (short) 2);
	public static final CameraFactory factory = new CameraFactory();

	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
