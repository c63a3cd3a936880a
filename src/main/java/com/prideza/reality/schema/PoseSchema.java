/*
 * Holds TYPE_INFO, returned by PoseFactory's no-argument a, and the shared PoseFactory.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class PoseSchema {

  public static final T TYPE_INFO =
      new T((short) 2, (short) 0);
  public static final PoseFactory FACTORY = new PoseFactory();

  static {
    new O(FACTORY);
  }
}
