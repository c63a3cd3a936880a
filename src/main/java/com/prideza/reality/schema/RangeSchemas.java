/*
 * Holds RangeFactory and a schema from (1, 0). The static block wraps the factory in O at class
 * initialization.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class RangeSchemas {
  public static final T schema = new T((short) 1, (short) 0);
  public static final RangeFactory factory = new RangeFactory();

  static {
    new O(factory);
  }
}
