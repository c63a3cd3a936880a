package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class TrackerSchema
{
	/**
	 * TrackerStruct passes factory indices 0 through 5, one below the 6 here.
	 */
	public static final T layout = new T((short) 1, (short) 6);
	public static final TrackerFactory factory = new TrackerFactory();

	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
