package com.prideza.reality.a.schema;

public final class SensorMode
{
	protected SensorMode()
	{
	}

	public static final int
		MODE_ONE = 1,
		MODE_TWO = 2,
		MODE_FIVE = 5;

	private static int defaultMode = 3;

	private static int modeFour = 4;

	private static int modeSix = 6;

	/**
	 * Lists 1 to 6 in order, so mode m sits at position m - 1.
	 */
	private static final int[] modes = {
		MODE_ONE,
		MODE_TWO,
		defaultMode,
		modeFour,
		MODE_FIVE,
		modeSix
	};
}
