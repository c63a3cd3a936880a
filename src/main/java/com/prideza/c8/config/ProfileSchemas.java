/*
 * Holds ProfileFactory and a schema built from (0, 3), the same pair BoxSchemas uses.
 */
package com.prideza.c8.config;

import org.a.O;
import org.a.T;

public final class ProfileSchemas {
  public static final T schema = new T((short) 0, (short) 3);
  public static final ProfileFactory factory = new ProfileFactory();

  static {
    new O(factory);
  }
}
