/*
 * Publishes LEVEL_LOW (2) and LEVEL_HIGH (3). lookupTable copies {1, 2, 3, 4} at class
 * initialization, so later writes to the fields don't reach it.
 */
package com.prideza.reality.schema;

// Enum constants stored as ints starting at 1.
public final class LevelModes {
  private static int minOffset = 1;
  public static final int LEVEL_LOW = 2;
  public static final int LEVEL_HIGH = 3;
  private static int maxOffset = 4;
  private static final int[] lookupTable = new int[]{
    minOffset, LEVEL_LOW, LEVEL_HIGH, maxOffset
  };
  protected LevelModes() {}
}
