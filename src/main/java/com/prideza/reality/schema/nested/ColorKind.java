/*
 * Holds the int codes 1, 2 and 3 that ColorNode.getSpec assigns for discriminants 0, 1 and any
 * other value.
 */
package com.prideza.reality.schema.nested;

public final class ColorKind {
  public static final int KIND_ONE;
  public static final int KIND_TWO;
  public static final int KIND_THREE;

private static final int[] VALUES;

  static {
    KIND_ONE = 1;
    KIND_TWO = 2;
    KIND_THREE = 3;
    VALUES = new int[]{KIND_ONE, KIND_TWO, KIND_THREE};
  }

protected ColorKind() {}
}
