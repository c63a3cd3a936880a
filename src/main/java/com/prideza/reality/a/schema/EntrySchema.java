/*
 * Shared layout and factories for entries; outside code reaches them through the public
 * listFactory, because factory itself is private.
 */
package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class EntrySchema
{
	public static final T layout = new T((short) 1, (short) 3);
	private static EntryFactory factory = new EntryFactory();
	/**
	 * TrackerStruct.initPlanes uses this list factory; factory is already set when O gets it.
	 */
	public static final O listFactory = new O(factory);
}
