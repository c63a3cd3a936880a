/*
 * Defines the hook the native layer calls with each frame's bytes, which is why its one method is
 * marked UsedByNative.
 */
package com.prideza.reality.app.sensors.tango;

import com.prideza.c8.annotations.UsedByNative;

import java.nio.ByteBuffer;

public interface FrameCallback {
  /**
   * A callback to be run on each frame delivered by the native layer.
   *
   * @param data The data contained in the frame.
   */
  @UsedByNative
  void processFrame(ByteBuffer data);
}
