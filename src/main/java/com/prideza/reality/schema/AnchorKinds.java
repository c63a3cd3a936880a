/*
 * Names five anchor kinds as int codes for schema fields; it has only constants and a protected
 * constructor.
 */
package com.prideza.reality.schema;

// Enum constants stored as ints starting at 1; AUTO is what an unset kind reads.
public final class AnchorKinds {
  public static final int AUTO = 1;
  public static final int REMOTE_ONLY = 2;
  public static final int CAMERA_TEXTURE = 3;
  public static final int FOURTH_KIND = 4;
  public static final int OTHER_KIND = 5;
  protected AnchorKinds() {}
}
