/*
 * Holds TYPE_INFO and the shared MarkerNodeFactory; its static block hands FACTORY to an O once,
 * at class initialization.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class MarkerSchema {

	  public static final T TYPE_INFO =
	      new T((short) 1, (short) 1);
	  public static final MarkerNodeFactory FACTORY = new MarkerNodeFactory();

	  static {
	    new O(FACTORY);
	  }
	}
