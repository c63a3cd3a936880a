/*
 * Publishes SCALE_A (2) and SCALE_B (5). scaleModeName copies all six values, 1 through 6, at
 * class initialization, so later writes to the private non-final fields don't change the array.
 */
package com.prideza.reality.schema;

// Enum constants stored as ints starting at 1.
public final class ScaleModes {
  private static int elementOffset = 1;
  public static final int SCALE_A = 2;
  private static int scaleModeCount = 3;
  private static int scaleModeIndex = 4;
  public static final int SCALE_B = 5;
  private static int scaleModeLast = 6;
  private static final int[] scaleModeName = new int[]{
    elementOffset, SCALE_A, scaleModeCount, scaleModeIndex, SCALE_B, scaleModeLast,
  };
  protected ScaleModes() {}
}
