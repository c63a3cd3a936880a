/*
 * Holds the shared schema and factory. The first access to either field runs the static block,
 * which wraps the factory in O.
 */
package com.prideza.c8.config;

import org.a.O;
import org.a.T;

public final class EnvironmentSchemas {
  public static final T schema = new T((short) 1, (short) 2);
  public static final EnvironmentFactory factory = new EnvironmentFactory();

  static {
    new O(factory);
  }
}
