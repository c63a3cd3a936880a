/*
 * Zone kind codes 1 to 4, with KIND_UNKNOWN last; constants only.
 */
package com.prideza.reality.schema.nested;

// Enum constants stored as ints starting at 1.
public final class ZoneKind {
  public static final int KIND1 = 1;
  public static final int KIND2 = 2;
  public static final int KIND3 = 3;
  public static final int KIND_UNKNOWN = 4;
  protected ZoneKind() {}
}
