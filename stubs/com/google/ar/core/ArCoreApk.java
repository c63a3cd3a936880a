// Stands in for ARCore's ArCoreApk: whether ARCore is installed is the stand-in's own state.
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {
  public enum Availability { SUPPORTED_NOT_INSTALLED, SUPPORTED_INSTALLED }

  private static final ArCoreApk INSTANCE = new ArCoreApk();
  private static volatile boolean installed;

  public static ArCoreApk getInstance() {
    return INSTANCE;
  }

  /** Says whether this device has ARCore installed. It has not until a run says so. */
  public static void setInstalled(boolean value) {
    installed = value;
  }

  public Availability checkAvailability(Context context) {
    // Answers only from the setInstalled flag. ARCore's own check queries the device and can also
    // report unknown, unsupported or too-old states.
    return installed ? Availability.SUPPORTED_INSTALLED : Availability.SUPPORTED_NOT_INSTALLED;
  }
}
