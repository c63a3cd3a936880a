/*
 * Holds TYPE_INFO and a ZoneFactory in FACTORY; ZoneFactory's no-argument a returns this
 * LinkSchema.TYPE_INFO.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class LinkSchema {

	  public static final T TYPE_INFO =
	      new T((short) 2, (short) 1);
	  public static final ZoneFactory FACTORY = new ZoneFactory();

	  static {
	    new O(FACTORY);
	  }

}
