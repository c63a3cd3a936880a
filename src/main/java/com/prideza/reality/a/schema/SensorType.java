/*
 * Int constants for three sensor types, numbered 2 to 4, with private fields that hold the range 1
 * to 5 they fall inside.
 */
package com.prideza.reality.a.schema;

public final class SensorType
{
	protected SensorType()
	{
	}

	public static final int
		ACCELEROMETER = 2,
		MAGNETIC_FIELD = 3,
		GYROSCOPE = 4;

	private static int defaultState = 1;
	/**
	 * Holds 1 to 5 in order, so value v sits at position v - 1.
	 */
	private static final int[] states = {
		defaultState,
		ACCELEROMETER,
		MAGNETIC_FIELD,
		GYROSCOPE,
		5
	};

	private static int maxState = 5;
}
