/*
 * Holds ReportFactory and a schema from (1, 2), the pair EnvironmentSchemas and StreamSchemas also
 * use.
 */
package com.prideza.c8.config;

import org.a.O;
import org.a.T;

public final class ReportSchemas {
  public static final T schema = new T((short) 1, (short) 2);
  public static final ReportFactory factory = new ReportFactory();

  static {
    new O(factory);
  }
}
