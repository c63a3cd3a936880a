/*
 * Holds PointFactory and a schema from (0, 1). The static block wraps the factory in O at class
 * initialization.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class PointSchemas {
  public static final T schema = new T((short) 0, (short) 1);
  public static final PointFactory factory = new PointFactory();

  static {
    new O(factory);
  }
}
