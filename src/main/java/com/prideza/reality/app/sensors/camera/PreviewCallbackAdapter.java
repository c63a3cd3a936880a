package com.prideza.reality.app.sensors.camera;

import android.hardware.Camera;

/* internal */ final class PreviewCallbackAdapter implements Camera.PreviewCallback {
  final Camera1Controller controller;

  PreviewCallbackAdapter(Camera1Controller controller) {
    this.controller = controller;
  }

  @Override
  public final void onPreviewFrame(byte[] data, Camera camera) {
    // Schedule processing only if no earlier frame is still waiting.
    if (controller.latestPreviewData.getAndSet(data) == null) {
      // getAndSet returns null only when no frame was pending. A newer frame replaces the pending
      // array instead of queueing another task.
      controller.processingHandler.post(new PreviewFrameTask(this, camera));
    }
  }
}
