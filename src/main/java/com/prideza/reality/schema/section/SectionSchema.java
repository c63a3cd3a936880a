/*
 * Holds Section's shared type info and the single SectionFactory instance.
 */
package com.prideza.reality.schema.section;

import org.a.T;

public final class SectionSchema {

  public static final T TYPE_INFO =
      new T((short) 1, (short) 3);
  public static final SectionFactory FACTORY = new SectionFactory();
}
