/*
 * Tracks the preview capture session for a Camera2Controller. onConfigured stores the session, may
 * adjust the manual focus distance from the camera's characteristics, applies the focus mode and
 * marks a repeating request as pending. onReady then issues that request from the shared request
 * builder and clears the flag. Setting repeatPending again and stopping repetition elsewhere makes
 * the next onReady issue a fresh request with updated settings.
 */
package com.prideza.reality.app.sensors.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;

/* internal */ final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
  private Camera2Controller owner;

  CaptureSessionCallback(Camera2Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void onConfigureFailed(CameraCaptureSession session) {}

  // Once the camera session is configured, schedule a repeating request with the current settings.
  @Override
  public final void onConfigured(CameraCaptureSession session) {
    // The camera is already closed
    if (owner.cameraDevice == null) {
      // stop has already cleared the device, so this session is not kept.
      return;
    }

    owner.captureSession = session;

    try {
      CameraManager manager =
          (CameraManager) owner.context.getSystemService(Context.CAMERA_SERVICE);
      CameraCharacteristics characteristics = manager.getCameraCharacteristics(owner.cameraId);

      Integer calibrationStandard = characteristics.get(
          CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
      // With uncalibrated distances and a minimum focus distance of, say, 10 diopters,
      // focusDistance becomes 5. Otherwise it keeps its previous value.
      Float minFocusDist =
          characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);

      // Only for uncalibrated focus distances
      if (calibrationStandard != null && calibrationStandard.equals(
          CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED)
          && minFocusDist != null) {
        // Use half of the minimum focus distance (in diopters)
        owner.focusDistance = 0.5f * minFocusDist;
      }
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }

    // Apply the focus mode and schedule the repeating request.
    owner.applyAutoFocus(owner.requestBuilder);
    // onReady, which runs once the session has no requests left to process, reads this flag.
    owner.repeatPending = true;
  }

  @Override
  public final void onReady(CameraCaptureSession session) {
    {
      if (owner.repeatPending) {
        try {
          CaptureRequest request = owner.requestBuilder.build();
          owner.captureSession.setRepeatingRequest(request, owner.captureCallback, owner.cameraHandler);
          // The flag is cleared only after success, so a failed attempt leaves the request
          // pending.
          owner.repeatPending = false;
        } catch (CameraAccessException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
