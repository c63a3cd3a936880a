/*
 * Drives Camera2Controller against simulated camera services. The first test checks the chosen fps
 * range and focus distance, and that stop acts only while running. The second covers a start with
 * no back camera and a start whose open throws. The third uses the ReadySession shadow to see that
 * toggling auto focus during preview replaces the repeating request. Each test idles the camera
 * handler's looper so that open and session callbacks run before it asserts.
 */
package com.prideza.reality.app.sensors.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Camera2ControllerTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void startPicksFpsRangeAndHalfMinimumFocusAndStopsOnlyWhenRunning() {
    CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(chars).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadowOf(chars).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    shadowOf(chars).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
        new Range[] {Range.create(15, 30), Range.create(200, 240), Range.create(240, 240),
            Range.create(7, 24)});
    shadowOf(chars).set(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION,
        CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED);
    shadowOf(chars).set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 5f);
    // A back camera with id "0", four fps ranges and an uncalibrated minimum focus distance of 5.
    shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", chars);

    Camera2Controller camera = Camera2Controller.create(app, null);
    // A stop before any start must leave cameraId as it was.
    camera.cameraId = "9";
    camera.stopIfRunning();
    assertEquals("9", camera.cameraId);
    camera.start();
    shadowOf(camera.cameraHandler.getLooper()).idle();
    assertEquals(90, camera.sensorOrientation);
    // [240, 240] wins over [200, 240], which shares its upper bound, and over the lower ranges.
    assertEquals(Range.create(240, 240),
        camera.requestBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
    assertNotNull(camera.captureSession);
    // Half of the minimum focus distance: 5 / 2 = 2.5.
    assertEquals(2.5f, camera.requestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE), 0);
    camera.stopIfRunning();
    // A stop while running clears cameraId.
    assertNull(camera.cameraId);

    // A stop right after start waits for the open to finish, then closes the device.
    for (int i = 0; i < 5; i++) {
      camera.start();
      camera.stop();
      assertNull(camera.cameraDevice);
    }
  }

  /**
   * Adds a camera with the given facing and a single fixed 30 fps range.
   */
  private void addCamera(String id, int facing) {
    CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(chars).set(CameraCharacteristics.LENS_FACING, facing);
    shadowOf(chars).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    shadowOf(chars).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
        new Range[] {Range.create(30, 30)});
    shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, chars);
  }

  @Test
  public void startThatOpensNoCameraLeavesStopFree() throws Exception {
    addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
    Camera2Controller camera = Camera2Controller.create(app, null);
    // With only a front camera, no id is chosen, and stop leaves cameraHandler null.
    camera.start();
    assertNull(camera.cameraId);
    camera.stopIfRunning();
    assertNull(camera.cameraHandler);

    // A disabled camera service makes the open throw, and no device callback follows.
    addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
    // The flag is static, so the finally block restores it for later tests.
    Class<?> global = Class.forName("android.hardware.camera2.CameraManager$CameraManagerGlobal");
    ReflectionHelpers.setStaticField(global, "sCameraServiceDisabled", true);
    try {
      assertThrows(IllegalArgumentException.class, camera::start);
    } finally {
      ReflectionHelpers.setStaticField(global, "sCameraServiceDisabled", false);
    }
    // The failed start leaves cameraLock with its one permit free.
    assertEquals(1, camera.cameraLock.availablePermits());
    camera.stopIfRunning();
  }

  /** As on a device, a capture session turns ready once its repeating request stops. */
  @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
  public static class ReadySession extends ShadowCameraCaptureSessionImpl {
    /**
     * Static so the test can read the last repeating request the controller set.
     */
    static CaptureRequest repeating;
    @RealObject private CameraCaptureSessionImpl session;

    /**
     * Reads the session's state callback by reflection and calls onReady on it directly.
     */
    static void ready(CameraCaptureSession session) {
      ((CameraCaptureSession.StateCallback) ReflectionHelpers.getField(session, "mStateCallback"))
          .onReady(session);
    }

    @Implementation
    @Override
    protected int setRepeatingRequest(CaptureRequest request,
        CameraCaptureSession.CaptureCallback callback, Handler handler) {
      repeating = request;
      return 1;
    }

    /**
     * Clears the recorded request before signalling ready, so repeating can only become non-null
     * again through a later setRepeatingRequest.
     */
    @Implementation
    protected void stopRepeating() {
      repeating = null;
      ready(session);
    }
  }

  @Test
  @Config(shadows = ReadySession.class)
  public void autoFocusToggledDuringPreviewReissuesTheRequest() {
    addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
    Camera2Controller camera = Camera2Controller.create(app, null);
    camera.start();
    Looper looper = camera.cameraHandler.getLooper();
    shadowOf(looper).idle();
    // Posting ready on the camera handler makes the controller issue its first repeating request,
    // with auto focus off.
    camera.cameraHandler.post(() -> ReadySession.ready(camera.captureSession));
    shadowOf(looper).idle();
    assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF,
        (int) ReadySession.repeating.get(CaptureRequest.CONTROL_AF_MODE));

    // After the toggle, the recorded request holds CONTINUOUS_VIDEO, so a new repeating request
    // replaced the old one.
    camera.setAutoFocus(true);
    shadowOf(looper).idle();
    assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
        (int) ReadySession.repeating.get(CaptureRequest.CONTROL_AF_MODE));
    camera.stopIfRunning();
  }
}
