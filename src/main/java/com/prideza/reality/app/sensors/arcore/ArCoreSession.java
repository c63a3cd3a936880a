/*
 * Owns one ARCore Session and its Config: create builds and configures them, start resumes, pause
 * pauses, and destroy closes the session. Callers poll update, which returns a new ArCoreFrame
 * only when the timestamp has moved. getTextureId creates and binds the camera texture on its
 * first call, which must be made on the GL thread. configure re-applies the one shared Config, so
 * settings made earlier stay in place.
 */
package com.prideza.reality.app.sensors.arcore;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.prideza.reality.schema.SessionReader;

/**
 * Wraps an ARCore session, handing out each new frame once.
 */
public final class ArCoreSession {
  private final Session session;
  private final Config config;
  // Created on the first getTextureId call, which needs the GL context current.
  private int[] textureId;
  /**
   * Timestamp of the last frame handed out; it starts at 0, so a frame stamped 0 counts as already
   * seen.
   */
  private long lastTimestamp;

  private ArCoreSession(Context context) {
    session = new Session(context);
    config = new Config(session);
    // update must not wait for the camera: with no new image it returns the last frame again.
    config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
    session.configure(config);
  }

  public static ArCoreSession create(Context context) {
    return new ArCoreSession(context);
  }

  public void start() {
    try {
      session.resume();
    } catch (CameraNotAvailableException ex) {
      Log.w("8thWallJava", "Unable to resume ARCore session", ex);
    }
  }

  public void pause() {
    session.pause();
  }

  public void destroy() {
    session.close();
  }

  /** Autofocus is changed only for locked configs, as for the camera texture. */
  public void configure(SessionReader reader) {
    if (reader.isLocked()) {
      config.setFocusMode(
          reader.getTracker().isAutoFocus() ? Config.FocusMode.AUTO : Config.FocusMode.FIXED);
    }
    // Runs even for unlocked configs, re-applying the Config object every call shares.
    session.configure(config);
  }

  /** Returns the new frame, or null while the camera has none since the last call. */
  public ArCoreFrame update() throws CameraNotAvailableException {
    Frame frame = session.update();
    if (frame.getTimestamp() == lastTimestamp) {
      return null;
    }
    lastTimestamp = frame.getTimestamp();
    return new ArCoreFrame(frame);
  }

  /** The external texture ARCore draws the camera image into. */
  public int getTextureId() {
    // The name is given to ARCore once, before the first frame it should fill, and the same id is
    // returned on every later call.
    if (textureId == null) {
      textureId = new int[1];
      GLES20.glGenTextures(1, textureId, 0);
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
      session.setCameraTextureName(textureId[0]);
    }
    return textureId[0];
  }

  /**
   * Fixed values, not read from the session or the camera.
   */
  public int getWidth() {
    return 1080;
  }

  public int getHeight() {
    return 1920;
  }
}
