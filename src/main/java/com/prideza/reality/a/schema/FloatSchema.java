/*
 * factory must stay declared above listFactory, or O would receive null during static
 * initialization.
 */
package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class FloatSchema
{
	public static final T layout = new T((short) 1, (short) 1);
	private static FloatFactory factory = new FloatFactory();
	public static final O listFactory = new O(factory);
}
