/*
 * Holds the screen orientation codes written into a display's orientation field; it has only
 * constants and a protected constructor.
 */
package com.prideza.reality.display.schema;

// Enum constants stored as ints starting at 1.
public final class ScreenOrientation {
  public static final int UNSPECIFIED = 1;
  public static final int PORTRAIT = 2;
  public static final int LANDSCAPE = 3;
  public static final int REVERSE_PORTRAIT = 4;
  public static final int REVERSE_LANDSCAPE = 5;
  protected ScreenOrientation() {}
}
