/*
 * Holds SessionFactory and a schema from (0, 7). The static block wraps the factory in O.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class SessionSchemas {
  public static final T schema = new T((short) 0, (short) 7);
  public static final SessionFactory factory = new SessionFactory();

  static {
    new O(factory);
  }
}
