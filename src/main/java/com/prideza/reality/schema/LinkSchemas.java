package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class LinkSchemas {
  public static final T schema = new T((short) 0, (short) 1);
  /**
   * A ShapeFactory2, not ShapeSchemas' ShapeFactory; SessionReader.getLink casts its result to
   * ShapeView.
   */
  public static final ShapeFactory2 factory = new ShapeFactory2();

  static {
    new O(factory);
  }
}
