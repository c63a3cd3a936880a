package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class ConfigSchema
{
	/**
	 * ConfigStruct passes no factory index; its only setter uses a(int, short).
	 */
	public static final T layout = new T((short) 1, (short) 0);
	public static final ConfigFactory factory = new ConfigFactory();

	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
