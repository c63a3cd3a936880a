/*
 * Defers handling of a camera preview frame to the processing thread by calling the controller's
 * onPreviewFrame with the camera that produced it.
 */
package com.prideza.reality.app.sensors.camera;

import android.hardware.Camera;

/* internal */ final class PreviewFrameTask implements Runnable {
  private PreviewCallbackAdapter adapter;
  private Camera camera;

  PreviewFrameTask(PreviewCallbackAdapter adapter, Camera camera) {
    this.adapter = adapter;
    this.camera = camera;
  }

  @Override
  public final void run() {
    adapter.controller.onPreviewFrame(camera);
  }
}
