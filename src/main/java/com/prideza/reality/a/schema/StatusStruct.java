/*
 * A status record whose one setter passes the pixel intensity as a float, with position 0, to the
 * inherited a.
 */
package com.prideza.reality.a.schema;

import org.a.G;
import org.a.J;

public final class StatusStruct extends J
{
	StatusStruct(G parent, int slot, int length, int index, short bias)
	{
		super(parent, slot, length, index, bias);
	}

	public final void setPixelIntensity(float value)
	{
		this.a(0, value);
	}
}
