/*
 * Holds SettingsFactory and a schema from (0, 5). The static block wraps the factory in O when the
 * class initializes.
 */
package com.prideza.c8.config;

import org.a.O;
import org.a.T;

public final class SettingsSchemas {
  public static final T schema = new T((short) 0, (short) 5);
  public static final SettingsFactory factory = new SettingsFactory();

  static {
    new O(factory);
  }
}
