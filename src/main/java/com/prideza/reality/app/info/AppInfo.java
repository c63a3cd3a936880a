/*
 * Eagerly created singleton that writes the app name, manufacturer, model and SDK level into a
 * request Section.
 */
package com.prideza.reality.app.info;

import android.app.Application;
import android.os.Build;

import com.prideza.reality.schema.section.Section;

/** The app and device identity that goes into each frame request. */
public final class AppInfo {
  private static final AppInfo instance = new AppInfo();

  // The process name is the app's package name; it can be asked for without a context from API 28.
  private final String appName =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;

  private AppInfo() {}

  public static AppInfo getInstance() {
    return instance;
  }

  public void writeTo(Section info) {
    // Below API 28 appName is null, so the app name field is left unset and keeps the section's
    // default.
    if (appName != null) {
      info.setAppName(appName);
    }
    info.setManufacturer(Build.MANUFACTURER);
    info.setModel(Build.MODEL);
    info.setSdkVersion(Build.VERSION.SDK_INT);
  }
}
