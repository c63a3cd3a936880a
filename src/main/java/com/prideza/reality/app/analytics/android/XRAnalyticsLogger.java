/*
 * Lazily created singleton that copies the platform, the key's stored validation status, the app's
 * package name and the key into a Profile the caller owns.
 */
package com.prideza.reality.app.analytics.android;

import android.content.Context;

import com.prideza.c8.config.Platform;
import com.prideza.c8.config.Profile;
import com.prideza.reality.app.validation.android.AppKeyValidator;

/** Fills the session profile that the native layer turns into an analytics record. */
public final class XRAnalyticsLogger {

  private static XRAnalyticsLogger instance;

  private XRAnalyticsLogger() {}

  public static XRAnalyticsLogger getInstance() {
    if (instance == null) {
      instance = new XRAnalyticsLogger();
    }
    return instance;
  }

  /** The label is the app key; its status is the one last stored by the key validation. */
  public final void recordSession(Context context, Platform platform, String label, Profile profile) {
    profile.getEnvironment().setPlatform(platform);
    // The status comes from AppKeyValidator's store, so it is whatever validation last stored for
    // this key, not a fresh check.
    profile.getReport().setStatus(AppKeyValidator.getInstance(context).getStatus(label));
    profile.getSettings().setName(context.getPackageName());
    profile.getSettings().setToken(label);
  }
}
