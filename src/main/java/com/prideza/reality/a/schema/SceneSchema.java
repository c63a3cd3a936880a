package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class SceneSchema
{
	/**
	 * SceneStruct passes only index 0 with ImageSchema.listFactory.
	 */
	public static final T layout = new T((short) 0, (short) 1);
	public static final SceneFactory factory = new SceneFactory();

	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
