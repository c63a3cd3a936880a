package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class TextSchema {

  public static final T TYPE_INFO =
      new T((short) 0, (short) 2);
  private static TextFactory factory = new TextFactory();
  /**
   * Kept as a field, unlike most schemas here, because SceneNode passes listFactory for index 6.
   */
  public static final O listFactory = new O(factory);
  
}
