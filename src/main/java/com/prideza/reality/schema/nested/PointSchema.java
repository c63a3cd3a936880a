/*
 * Holds TYPE_INFO, returned by PointFactory's no-argument a, and the shared PointFactory.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class PointSchema {

  public static final T TYPE_INFO =
      new T((short) 1, (short) 1);
  public static final PointFactory FACTORY = new PointFactory();

  static {
    new O(FACTORY);
  }
}
