/*
 * Holds TYPE_INFO, returned by ZoneWriterFactory's no-argument a, and the shared
 * ZoneWriterFactory.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class ZoneSchema {

  public static final T TYPE_INFO =
      new T((short) 3, (short) 0);
  public static final ZoneWriterFactory FACTORY = new ZoneWriterFactory();

  static {
    new O(FACTORY);
  }
}
