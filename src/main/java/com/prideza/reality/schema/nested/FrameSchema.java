/*
 * Holds TYPE_INFO, returned by FrameFactory's no-argument a, and the shared FrameFactory.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class FrameSchema {

  public static final T TYPE_INFO =
      new T((short) 0, (short) 2);
  public static final FrameFactory FACTORY = new FrameFactory();

  static {
    new O(FACTORY);
  }
}
