/*
 * SceneStruct uses listFactory; factory is declared first, so O never receives null.
 */
package com.prideza.reality.a.schema;

import org.a.O;
import org.a.T;

public final class ImageSchema
{
	public static final T layout = new T((short) 1, (short) 3);
	private static ImageFactory factory = new ImageFactory();
	public static final O listFactory = new O(factory);
}
