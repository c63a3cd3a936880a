/*
 * Holds TYPE_INFO, returned by OffsetWriterFactory's no-argument a, and the shared
 * OffsetWriterFactory in FACTORY.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class OffsetSchema {
	  public static final T TYPE_INFO =
	      new T((short) 3, (short) 0);
	  public static final OffsetWriterFactory FACTORY = new OffsetWriterFactory();

	  static {
	    new O(FACTORY);
	  }
	}
