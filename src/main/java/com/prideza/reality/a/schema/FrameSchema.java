package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class FrameSchema
{
	public static final T layout = new T((short) 2, (short) 1);
	private static FrameFactory factory = new FrameFactory();
	/**
	 * AnchorStruct.initSamples passes this; factory is already set when O receives it.
	 */
	public static final O listFactory = new O(factory);
}
