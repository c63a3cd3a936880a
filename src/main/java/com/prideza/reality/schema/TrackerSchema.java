/*
 * Holds TYPE_INFO and the shared TrackerFactory; its static block hands FACTORY to an O at class
 * initialization.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class TrackerSchema {

  public static final T TYPE_INFO =
      new T((short) 1, (short) 0);
  public static final TrackerFactory FACTORY = new TrackerFactory();

  static {
    new O(FACTORY);
  }
}
