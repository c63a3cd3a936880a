// Stands in for ARCore's Config.
package com.google.ar.core;

public class Config {
  public enum FocusMode { FIXED, AUTO }

  public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }

  private FocusMode focusMode = FocusMode.FIXED;
  private UpdateMode updateMode = UpdateMode.BLOCKING;

  /**
   * Ignores the session, which ARCore's constructor uses.
   */
  public Config(Session session) {
  }

  public Config setFocusMode(FocusMode focusMode) {
    this.focusMode = focusMode;
    return this;
  }

  public Config setUpdateMode(UpdateMode updateMode) {
    this.updateMode = updateMode;
    return this;
  }
}
