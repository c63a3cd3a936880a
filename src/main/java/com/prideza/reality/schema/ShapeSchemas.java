/*
 * Holds ShapeFactory and a schema from (0, 1), the pair PointSchemas and LinkSchemas also use.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class ShapeSchemas {
  public static final T schema = new T((short) 0, (short) 1);
  public static final ShapeFactory factory = new ShapeFactory();

  static {
    new O(factory);
  }
}
