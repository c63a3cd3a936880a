package com.prideza.reality.schema;

import org.a.O;
import org.a.T;

public final class LinkSchemas {
  public static final T schema = new T((short) 0, (short) 1);
  /**
   * A LinkFactory, not ShapeSchemas' ShapeFactory; SessionReader.getLink casts its result to
   * ShapeView.
   */
  public static final LinkFactory factory = new LinkFactory();

  static {
    new O(factory);
  }
}
