package com.prideza.reality.schema;

// Enum constants stored as ints starting at 1.
public final class CoordinateModes {
  private static int minOffset = 1;
  public static final int DEFAULT_MODE = 2;
  private static int count = 3;
  /**
   * Only DEFAULT_MODE (2) is public; the table copies values at initialisation.
   */
  private static final int[] lookupTable = new int[]{
    minOffset, DEFAULT_MODE, count
  };
  protected CoordinateModes() {}
}
