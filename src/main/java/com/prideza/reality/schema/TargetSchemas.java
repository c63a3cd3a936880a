/*
 * Holds TargetFactory and a schema from (1, 0). The static block wraps the factory in O.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class TargetSchemas {
  public static final T schema = new T((short) 1, (short) 0);
  public static final TargetFactory factory = new TargetFactory();

  static {
    new O(factory);
  }
}
