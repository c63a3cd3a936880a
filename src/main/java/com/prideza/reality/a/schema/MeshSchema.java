package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class MeshSchema
{
	public static final T layout = new T((short) 1, (short) 2);
	public static final MeshFactory factory = new MeshFactory();

	/**
	 * Runs after factory is assigned, because static initializers run in textual order.
	 */
	static
	{
		// The list factory is built here but not kept.
		new O(factory);
	}
}
