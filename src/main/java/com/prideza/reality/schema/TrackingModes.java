/*
 * Publishes MODE_A (3) and MODE_B (4). lookupTable copies {1, 2, 3, 4, 5} at class initialization,
 * so later writes to the private fields don't affect it.
 */
package com.prideza.reality.schema;

// Enum constants stored as ints starting at 1.
public final class TrackingModes {
  private static int minOffset = 1;
  private static int maxOffset = 2;
  public static final int MODE_A = 3;
  public static final int MODE_B = 4;
  private static int lastOffset = 5;
  private static final int[] lookupTable = new int[]{
    minOffset, maxOffset, MODE_A, MODE_B, lastOffset
  };
  protected TrackingModes() {}
}
