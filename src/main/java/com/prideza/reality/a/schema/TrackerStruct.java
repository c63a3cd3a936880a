package com.prideza.reality.a.schema;

import org.a.A;
import org.a.B;
import org.a.G;
import org.a.J;
import org.a.M;

public final class TrackerStruct extends J
{
	TrackerStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final CameraStruct getPose()
	{
		return (CameraStruct) this.a(CameraSchema.factory, 0, null, 0);
	}

	/**
	 * initPlanes, initMatrix, initPoints and initImages take an element count, unlike getPose and
	 * getStatus.
	 */
	public final M initPlanes(int count)
	{
		return this.a(EntrySchema.listFactory, 2, count);
	}

	public final StatusStruct getStatus()
	{
		return (StatusStruct) this.a(StatusSchema.factory, 1, null, 0);
	}

	public final B initMatrix(int count)
	{
		return this.a(A.a, 3, count);
	}

	/**
	 * Example: setError(1) stores 0 and setError(0) stores -1 after the subtraction.
	 */
	public final void setError(int value)
	{
		// Stored as a zero-based short.
		this.a(0, (short) (value - 1));
	}

	/**
	 * This passes FloatSchema.listFactory, the O kept there, rather than FloatFactory itself.
	 */
	public final M initPoints(int count)
	{
		return this.a(FloatSchema.listFactory, 4, count);
	}

	public final M initImages(int count)
	{
		return this.a(DepthSchema.listFactory, 5, count);
	}
}
