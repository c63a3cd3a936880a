/*
 * Layout and factory for the status struct, shared by every caller.
 */
package com.prideza.reality.a.schema;

import org.a.T;

public final class StatusSchema
{
	public static final T layout = new T((short) 1, (short) 0);
	public static final StatusFactory factory = new StatusFactory();
}
