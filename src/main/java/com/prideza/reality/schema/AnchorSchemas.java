/*
 * Holds AnchorFactory and a schema from (1, 0). The static block wraps the factory in O when the
 * class initializes.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class AnchorSchemas {
  public static final T schema = new T((short) 1, (short) 0);
  public static final AnchorFactory factory = new AnchorFactory();

  static {
    new O(factory);
  }
}
