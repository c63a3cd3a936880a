package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class DepthSchema
{
	public static final T layout = new T((short) 1, (short) 3);
	private static DepthFactory factory = new DepthFactory();
	/**
	 * TrackerStruct.initImages uses this; static order means factory is already assigned.
	 */
	public static final O listFactory = new O(factory);
}
