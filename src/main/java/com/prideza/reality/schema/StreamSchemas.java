/*
 * Unlike the other holders, this one keeps the O built around its private factory, exposing it as
 * the public listFactory.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class StreamSchemas {
  public static final T schema = new T((short) 1, (short) 2);
  private static StreamFactory factory = new StreamFactory();
  public static final O listFactory = new O(factory);
}
