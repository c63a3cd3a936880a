/*
 * Holds TYPE_INFO, which ColorFactory's no-argument a returns, and a private ColorFactory passed
 * to an O at class initialization.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class ColorSchema {
  public static final T TYPE_INFO =
    new T((short) 1, (short) 1);
    private static ColorFactory factory = new ColorFactory();

    static {
      new O(factory);
    }
}
