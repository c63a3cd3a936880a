package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

/**
 * Holds MarkerFactory as FACTORY with a schema from (2, 3). The static block wraps it in O.
 */
public final class MarkerSchemas {
  public static final T schema = new T((short) 2, (short) 3);
  public static final MarkerFactory FACTORY = new MarkerFactory();

  static {
    new O(FACTORY);
  }
}
