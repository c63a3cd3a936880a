package com.prideza.reality.app.sensors.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.util.Range;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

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
    shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", chars);

    Camera2Controller camera = Camera2Controller.create(app, null);
    camera.cameraId = "9";
    camera.stopIfRunning();
    assertEquals("9", camera.cameraId);
    camera.start();
    shadowOf(camera.cameraHandler.getLooper()).idle();
    assertEquals(90, camera.sensorOrientation);
    assertEquals(Range.create(240, 240),
        camera.requestBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
    assertNotNull(camera.captureSession);
    assertEquals(2.5f, camera.requestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE), 0);
    camera.stopIfRunning();
    assertNull(camera.cameraId);
  }
}
