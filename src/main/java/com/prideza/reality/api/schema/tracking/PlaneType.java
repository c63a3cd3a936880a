/*
 * One-based plane types; PlaneStruct.setType stores each one minus one, so UNSPECIFIED is stored
 * as 0.
 */
package com.prideza.reality.api.schema.tracking;

public final class PlaneType
{
	protected PlaneType()
	{
	}

	public static final int
		UNSPECIFIED = 1,
		HORIZONTAL = 2,
		VERTICAL = 3;
}
