/*
 * Exercises the XRAndroid singleton's lifecycle and its engine choice. Without ARCore it runs a
 * CameraTextureProvider and reports a 480 by 640 environment. With ARCore it runs an
 * ArCoreProvider and reports 1080 by 1920. A remote-only anchor config swaps in a
 * RemoteOnlyProvider. The NativeEngine call log and live-bridge count show which native calls each
 * step makes, in what order, and that destroy releases the bridge. setUp clears that log and adds
 * a back camera, so every test starts from the same state.
 */
package com.prideza.reality.app.xr.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Looper;

import com.google.ar.core.ArCoreApk;
import com.prideza.c8.util.SupportUtils;
import com.prideza.example.HostConfig;
import com.prideza.example.Phone;
import com.prideza.reality.app.sensors.camera.ImageFrame;
import com.prideza.reality.schema.AnchorKinds;
import com.prideza.reality.schema.CoordinateModes;
import com.prideza.reality.schema.LevelModes;
import com.prideza.reality.schema.Marker;
import com.prideza.reality.schema.MarkerSchemas;
import com.prideza.reality.schema.ScaleModes;
import com.prideza.reality.schema.ShapeReader;
import com.prideza.reality.schema.ShapeSchemas;
import com.prideza.reality.schema.TrackingModes;

import standin.NativeEngine;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.capnproto.MessageBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class XRAndroidTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    // Any re-check of the made-up key goes to a port where nothing listens.
    System.setProperty("com.prideza.validation.endpoint", "https://127.0.0.1:1/%s");
    NativeEngine.calls.clear();
    Phone.addBackCamera(context);
  }

  @After
  public void tearDown() {
    XRAndroid.destroy();
    ArCoreApk.setInstalled(false);
    System.clearProperty("com.prideza.validation.endpoint");
  }

  private XRAndroid createAndResume() {
    XRAndroid.create(context, 0);
    XRAndroid xr = XRAndroid.getInstance();
    xr.configure(HostConfig.idle("made-up-app-key"));
    xr.resume();
    // Lets the camera finish opening, as it would before a host pauses.
    for (Looper looper : ShadowLooper.getAllLoopers()) {
      shadowOf(looper).idle();
    }
    return xr;
  }

  /**
   * Builds the expected environment message. The coordinate mode is set only for the 1080-wide
   * ARCore case, so the camera case keeps the default.
   */
  private static byte[] environment(int width, int height, int tracking, int scale, int level) {
    MessageBuilder message = new MessageBuilder();
    Marker marker = (Marker) message.getRoot(MarkerSchemas.FACTORY);
    marker.setWidth(width);
    marker.setHeight(height);
    if (width == 1080) {
      marker.setCoordinateMode(CoordinateModes.DEFAULT_MODE);
    }
    marker.getRange().setTrackingMode(tracking);
    marker.getRange().setScaleMode(scale);
    marker.getRange().setLevelMode(level);
    return SupportUtils.toBytes(message);
  }

  @Test
  public void environmentFollowsThePlatform() {
    assertFalse(XRAndroid.isArCoreSupported(context));
    // The comparison is byte for byte, so every field and its default must match what
    // getXREnvironment writes.
    assertArrayEquals(
        environment(480, 640, TrackingModes.MODE_B, ScaleModes.SCALE_A, LevelModes.LEVEL_LOW),
        XRAndroid.getXREnvironment(context));

    ArCoreApk.setInstalled(true);
    assertTrue(XRAndroid.isArCoreSupported(context));
    byte[] arCore =
        environment(1080, 1920, TrackingModes.MODE_A, ScaleModes.SCALE_B, LevelModes.LEVEL_HIGH);
    assertArrayEquals(arCore, XRAndroid.getXREnvironment(context));
    assertNotNull(XRAndroid.getXREnvironmentReader(context));
  }

  @Test
  public void createPicksTheEngineAndDestroyReleasesIt() {
    XRAndroid.create(context, 0);
    // engine is private, so it is read through reflection.
    assertTrue(ReflectionHelpers.getField(XRAndroid.getInstance(), "engine")
        instanceof CameraTextureProvider);
    XRAndroid.destroy();
    // No native bridge is left after destroy.
    assertEquals(0, NativeEngine.liveBridges());

    ArCoreApk.setInstalled(true);
    XRAndroid.create(context, 0);
    XRAndroid first = XRAndroid.getInstance();
    XRAndroid.create(context, 1);
    // A second create with another argument keeps the first instance.
    assertSame(first, XRAndroid.getInstance());
    assertTrue(ReflectionHelpers.getField(first, "engine") instanceof ArCoreProvider);
    XRAndroid.destroy();
    assertEquals(0, NativeEngine.liveBridges());
    // After destroy, getInstance throws instead of returning a stale instance.
    try {
      XRAndroid.getInstance();
      fail();
    } catch (RuntimeException expected) {
    }
  }

  @Test
  public void configSwitchesTheEngineAndResumesIt() {
    XRAndroid xr = createAndResume();
    byte[] idle = HostConfig.idle("made-up-app-key");
    // Passing the idle config again hands those same bytes to the engine.
    xr.configure(idle);
    assertArrayEquals(idle, NativeEngine.config);

    NativeEngine.calls.clear();
    xr.configure(HostConfig.anchor(AnchorKinds.AUTO));
    // An AUTO anchor keeps the current engine and makes no native call.
    assertTrue(NativeEngine.calls.isEmpty());

    xr.configure(HostConfig.anchor(AnchorKinds.REMOTE_ONLY));
    assertTrue(ReflectionHelpers.getField(xr, "engine") instanceof RemoteOnlyProvider);
    // The old engine is paused and its analytics record read before it is deleted. The new one is
    // then created and resumed, because XRAndroid was already resumed.
    assertEquals(Arrays.asList("pause", "getAndResetAnalyticsRecord", "deleteXRAndroid",
        "newXRAndroid", "resume"), NativeEngine.calls);
    // The remote-only engine sends no frames: the reality stays the empty camera state.
    assertEquals(80, xr.getCurrentRealityXR().length);
    // Only the new engine's bridge remains.
    assertEquals(1, NativeEngine.liveBridges());
  }

  @Test
  public void resumeAndPauseStartAndStopTheSensors() {
    SensorManager sensors = context.getSystemService(SensorManager.class);
    XRAndroid xr = createAndResume();
    assertTrue(NativeEngine.calls.contains("resume"));
    assertTrue(shadowOf(sensors).hasListener(
        ReflectionHelpers.getField(ReflectionHelpers.getField(xr, "engine"), "sensorSource")));
    xr.pause();
    assertTrue(NativeEngine.calls.contains("pause"));
    assertFalse(shadowOf(sensors).hasListener(
        ReflectionHelpers.getField(ReflectionHelpers.getField(xr, "engine"), "sensorSource")));
  }

  @Test
  public void cameraFrameEndsInTheEnginesAnswer() {
    XRAndroid xr = createAndResume();
    // A 640 × 480 frame takes 460,800 bytes: 307,200 of Y, then interleaved V and U. So v starts
    // at 307,200 and u one byte later.
    byte[] nv21 = new byte[640 * 480 * 3 / 2];
    ByteBuffer all = ByteBuffer.allocateDirect(nv21.length);
    ByteBuffer v = ((ByteBuffer) all.duplicate().position(640 * 480)).slice();
    ByteBuffer u = ((ByteBuffer) all.duplicate().position(640 * 480 + 1)).slice();
    CameraTextureProvider provider = ReflectionHelpers.getField(xr, "engine");
    provider.onFrame(
        ImageFrame.fromBuffers(5L, nv21, 640, 480, new ByteBuffer[] {all, v, u}, 90));

    // The engine logs this frame as "yuv 460800", the length of the whole array.
    assertEquals("yuv " + nv21.length, NativeEngine.calls.get(NativeEngine.calls.size() - 1));
    byte[] request = NativeEngine.carried(xr.getCurrentRealityXR());
    assertTrue(request.length > 0);
    assertNotNull(xr.getCurrentRealityXRReader());
  }

  @Test
  public void appEnvironmentPushesTexturesOnce() {
    XRAndroid xr = createAndResume();
    xr.getXRAppEnvironment();
    xr.getXRAppEnvironment();
    // subList skips the three calls made by createAndResume. Two calls push the textures only
    // once: a 480 × 640 Y texture and a UV texture at half that in each dimension.
    assertEquals(Arrays.asList("yTexture 1 480x640", "uvTexture 2 240x320"),
        NativeEngine.calls.subList(3, NativeEngine.calls.size()));

    MessageBuilder empty = new MessageBuilder();
    empty.getRoot(MarkerSchemas.FACTORY);
    xr.setXRAppEnvironment(SupportUtils.toBytes(empty));
    // Setting an empty environment keeps the pushed textures, so the reader still reports the Y
    // width of 480.
    assertEquals(480, xr.getXRAppEnvironmentReader().getTextures().getYTexture().getWidth());
  }

  @Test
  public void queryAndRecenterReachTheEngine() {
    XRAndroid xr = createAndResume();
    MessageBuilder message = new MessageBuilder();
    message.getRoot(ShapeSchemas.factory);
    byte[] shape = SupportUtils.toBytes(message);
    // The shape bytes come back as the request the engine answered.
    assertArrayEquals(shape, NativeEngine.carried(xr.query(shape)));
    ShapeReader reader = (ShapeReader) SupportUtils.readFromBytes(shape, ShapeSchemas.factory);
    assertNotNull(xr.query(reader));
    xr.recenter();
    // recenter ends in an engine call of the same name.
    assertEquals("recenter", NativeEngine.calls.get(NativeEngine.calls.size() - 1));
  }
}
