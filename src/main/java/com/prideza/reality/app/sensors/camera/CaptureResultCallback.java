/*
 * Serves as the callback passed with the repeating preview request; capture progress and
 * completion results are received and dropped, so frames reach the app only through the image
 * reader's listener.
 */
package com.prideza.reality.app.sensors.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * A {@link CameraCaptureSession.CaptureCallback} that ignores capture results.
 */
/* internal */ final class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {

  CaptureResultCallback(Camera2Controller owner) {

  }

  @Override
  public final void onCaptureProgressed(
      CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {}

  /**
   * Completed results are discarded as well.
   */
  @Override
  public final void onCaptureCompleted(
      CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
  }
}
