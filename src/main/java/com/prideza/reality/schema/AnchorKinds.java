package com.prideza.reality.schema;

// Enum constants stored as ints starting at 1; AUTO is what an unset kind reads.
public final class AnchorKinds {
  public static final int FIRST_KIND = 1;
  public static final int SECOND_KIND = 2;
  public static final int THIRD_KIND = 3;
  public static final int FOURTH_KIND = 4;
  public static final int OTHER_KIND = 5;
  public static final int AUTO = FIRST_KIND;
  public static final int REMOTE_ONLY = SECOND_KIND;
  public static final int CAMERA_TEXTURE = THIRD_KIND;
  protected AnchorKinds() {}
}
