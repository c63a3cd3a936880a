package com.prideza.reality.a.schema;

public final class TrackingState2
{
	protected TrackingState2()
	{
	}

	public static final int
		STATE_LOW = 2,
		STATE_MEDIUM = 3,
		STATE_HIGH = 4;

	private static int defaultState = 1;
	/**
	 * Holds 1 to 5 in order, so value v sits at position v - 1.
	 */
	private static final int[] states = {
		defaultState,
		STATE_LOW,
		STATE_MEDIUM,
		STATE_HIGH,
		5
	};

	private static int maxState = 5;
}
