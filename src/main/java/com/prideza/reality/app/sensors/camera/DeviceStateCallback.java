package com.prideza.reality.app.sensors.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.view.Surface;

import java.util.Arrays;

// Handles camera device state. Once opened, builds the preview request and creates the capture
// session.
/* internal */ final class DeviceStateCallback extends CameraDevice.StateCallback {
  private Camera2Controller owner;

  DeviceStateCallback(Camera2Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void onDisconnected(CameraDevice device) {
    // Releases the lock taken in start so a later stop does not block.
    owner.cameraLock.release();
    device.close();
    owner.cameraDevice = null;
  }

  @Override
  public final void onError(CameraDevice device, int err) {
    // An error is handled the same as a disconnect.
    onDisconnected(device);
  }

  // Once the camera is opened, the capture session must be configured.
  @Override
  public final void onOpened(CameraDevice device) {
    owner.cameraDevice = device;

    try {
      Surface surface = owner.imageReader.getSurface();

      // Create a CaptureRequest.Builder for the camera preview
      owner.requestBuilder = owner.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
      {
        // Set the surface.
        owner.requestBuilder.addTarget(surface);
        Range<Integer> bestFpsRange = null;

        // Pick the target FPS range with the highest maximum, then the highest minimum.
        try {
          CameraCharacteristics characteristics = ((CameraManager) owner.context.getSystemService(
              Context.CAMERA_SERVICE)).getCameraCharacteristics(owner.cameraId);
          for (Range<Integer> range :
              characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)) {
            // Ranges [15,30], [30,30] and [7,24] select [30,30]. The highest upper bound wins,
            // then the highest lower bound.
            if (bestFpsRange == null ||
                range.getUpper() > bestFpsRange.getUpper() ||
                (range.getUpper().equals(bestFpsRange.getUpper()) &&
                 range.getLower() > bestFpsRange.getLower())) {
              bestFpsRange = range;
            }
          }

          // This stays null when no ranges are listed, and the template's default applies.
          if (bestFpsRange != null) {
            owner.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, bestFpsRange);
          }
        } catch (CameraAccessException e) {
          // If no metadata can be read, don't specify anything on the request.
          Log.e("8thWallJava", e.getMessage());
          e.printStackTrace();
        }

        // Lock auto-exposure on this device.
        if ("Osterhout_Design_Group".equals(Build.MANUFACTURER) && "R7-W".equals(Build.MODEL)) {
          owner.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);
        }
      }
      // With a null handler, session callbacks run on the calling thread's looper, here the camera
      // thread.
      owner.cameraDevice.createCaptureSession(
          Arrays.asList(surface),
          new CaptureSessionCallback(owner),
          null);
    } catch (CameraAccessException e) {
      Log.e("8thWallJava", e.getMessage());
      e.printStackTrace();
    } finally {
      // Releasing the lock once the session is requested ends the wait in stop for the open.
      owner.cameraLock.release();
    }
  }
}
