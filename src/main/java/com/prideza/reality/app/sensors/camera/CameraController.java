package com.prideza.reality.app.sensors.camera;

/**
 * A class that contains actions which can be taken on the Android camera.
 */
public interface CameraController {
  /** Use continuous autofocus when true, manual focus otherwise. */
  void setAutoFocus(boolean autofocus);

  /** Start the camera operation, owned by this controller instance. */
  void start();

  /** Stop the camera operation as initialized by this instance. Blocks until completed. */
  void stop();

  /** Stops the camera operation if (still) running. No-op otherwise. */
  public void stopIfRunning();
}
