/*
 * Gives Robolectric's simulated CameraManager one back camera, and replaces its camera device
 * shadow so that capture sessions can open without a handler, as they do on hardware.
 */
package com.prideza.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.view.Surface;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

/** The phone's camera, as Robolectric's CameraManager shows it to the app. */
public final class Phone {
  private Phone() {}

  /** Adds a back camera, turned 90 degrees, with the frame rates a phone lists. */
  public static void addBackCamera(Context context) {
    // The characteristics start empty and only the three keys below are set, so any other key the
    // app reads has no value.
    CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    // Two ranges, 15 to 30 and a fixed 30, so code that picks a range sees both a variable and a
    // constant rate.
    shadowOf(back).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
        new Range[] {Range.create(15, 30), Range.create(30, 30)});
    // Registered under id "0" with the CameraManager the app gets from this context.
    shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", back);
  }

  /**
   * As on a device, a null handler runs capture-session callbacks on the calling thread's looper;
   * Robolectric's own shadow needs a handler. Registered in robolectric.properties.
   */
  @Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
  public static class CameraDevice extends ShadowCameraDeviceImpl {
    @Implementation
    @Override
    protected void createCaptureSession(List<Surface> outputs,
        CameraCaptureSession.StateCallback callback, Handler handler)
        throws CameraAccessException {
      // Looper.myLooper is the looper of the thread calling createCaptureSession, so the session
      // callbacks run there once that looper is idled.
      super.createCaptureSession(
          outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
    }
  }
}
