/*
 * Only 1, 2 and 5 are public; the private modes array lists all six values, 1 through 6, in
 * ascending order.
 */
package com.prideza.reality.a.schema;

public final class SensorMode
{
	protected SensorMode()
	{
	}

	public static final int
		UNSPECIFIED = 1,
		POINT = 2,
		PLANE = 5;

	private static int defaultMode = 3;

	private static int modeFour = 4;

	private static int modeSix = 6;

	private static final int[] modes = {
		UNSPECIFIED,
		POINT,
		defaultMode,
		modeFour,
		PLANE,
		modeSix
	};
}
