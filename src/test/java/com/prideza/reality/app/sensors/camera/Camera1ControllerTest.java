/*
 * Feeds one NV21 preview buffer through a simulated back camera. It checks that the controller
 * hands the listener a frame with the right width and rotation and separate Y, U and V planes, and
 * that it then clears its pending preview data.
 */
package com.prideza.reality.app.sensors.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Camera1ControllerTest {
  private final List<ImageFrame> frames = new ArrayList<>();
  private final Camera1Controller controller =
      Camera1Controller.create(RuntimeEnvironment.getApplication(), frames::add);

  @After
  public void tearDown() {
    controller.stopIfRunning();
    ShadowCamera.clearCameraInfo();
  }

  @Test
  public void previewFrameReachesTheListenerAsNv21Planes() {
    Camera.CameraInfo back = new Camera.CameraInfo();
    back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    back.orientation = 90;
    ShadowCamera.addCameraInfo(0, back);
    controller.start();
    // 640 x 480 Y bytes followed by interleaved chroma at half that size, 460800 bytes in all;
    // markers sit at the first Y byte and the first two chroma bytes.
    byte[] nv21 = new byte[640 * 480 * 3 / 2];
    nv21[0] = 7;
    nv21[640 * 480] = 8;
    nv21[640 * 480 + 1] = 9;

    shadowOf((Camera) ReflectionHelpers.getField(controller, "camera")).invokePreviewCallback(nv21);
    // Conversion runs on the processing handler's looper, so that looper must be idled before
    // checking.
    shadowOf(controller.processingHandler.getLooper()).idle();

    assertEquals(1, frames.size());
    ImageFrame frame = frames.get(0);
    assertEquals(640, frame.width);
    // The rotation comes from the camera info's orientation of 90.
    assertEquals(90, frame.rotation);
    assertEquals(7, frame.planes[0].buffer.get(0));
    // NV21 holds V then U, so U starts one byte after V.
    assertEquals(9, frame.planes[1].buffer.get(0));
    assertEquals(8, frame.planes[2].buffer.get(0));
    assertEquals(null, controller.latestPreviewData.get());
  }
}
