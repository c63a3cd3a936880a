/*
 * Holds TYPE_INFO, returned by TintFactory's no-argument a, and the shared TintFactory.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class TintSchema {

  public static final T TYPE_INFO  =
      new T((short) 2, (short) 0);
  public static final TintFactory FACTORY = new TintFactory();

  static {
    new O(FACTORY);
  }
}
