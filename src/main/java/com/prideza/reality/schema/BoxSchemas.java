/*
 * Holds the factory under the upper-case name FACTORY, with a schema from (0, 3). The static block
 * wraps it in O.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class BoxSchemas {
  public static final T schema = new T((short) 0, (short) 3);
  public static final BoxFactory FACTORY = new BoxFactory();

  static {
    new O(FACTORY);
  }
}
