package com.prideza.reality.app.sensors.camera;

/** Interface to provide camera preview images in the correct buffer structure. */
public interface FrameListener {

  /**
   * Notify the callback of a new preview frame.
   *
   * @param frame image frame of the current image. Use this immediately, do not hold a reference.
   */
  void onFrame(ImageFrame frame);
}
