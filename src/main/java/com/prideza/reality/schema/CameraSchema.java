/*
 * Holds TYPE_INFO, which CameraFactory's no-argument a returns, and the shared CameraFactory in
 * FACTORY.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class CameraSchema {

  public static final T TYPE_INFO =
      new T((short) 0, (short) 8);
  public static final CameraFactory FACTORY = new CameraFactory();

  static {
    new O(FACTORY);
  }
}
