/*
 * Holds TYPE_INFO and a SceneFactory in the lowercase field factory; SceneFactory's no-argument a
 * returns this TYPE_INFO.
 */
package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class ShapeSchema {
  public static final T TYPE_INFO =
      new T((short) 0, (short) 7);
  public static final SceneFactory factory = new SceneFactory();

  static {
    new O(factory);
  }
}
