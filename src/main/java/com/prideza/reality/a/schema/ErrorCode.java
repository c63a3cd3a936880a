/*
 * Public codes run 2 to 4; the private errors array lists 1 through 5 in ascending order.
 */
package com.prideza.reality.a.schema;

public final class ErrorCode
{
	protected ErrorCode()
	{
	}

	public static final int
		ERR_NONE = 2,
		ERR_TIMEOUT = 3,
		ERR_FAILED = 4;

	private static int defaultError = 1;
	private static final int[] errors = {
		defaultError,
		ERR_NONE,
		ERR_TIMEOUT,
		ERR_FAILED,
		5
	};

	private static int maxError = 5;
}
