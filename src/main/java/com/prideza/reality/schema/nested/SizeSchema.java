/*
 * Holds TYPE_INFO, returned by SizeFactory's no-argument a, and the shared SizeFactory.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class SizeSchema {
	  public static final T TYPE_INFO =
	      new T((short) 3, (short) 0);
	  public static final SizeFactory FACTORY = new SizeFactory();

	  static {
	    new O(FACTORY);
	  }
	}
