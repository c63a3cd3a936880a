/*
 * Runs one full host session against XRAndroid under Robolectric and prints each result. It starts
 * a local licence server and analytics collector and sets up a simulated phone that points at
 * them. It then walks the XRAndroid instance through create, configure, resume, one queued ARCore
 * frame, the render and query calls, pause, a second configure and destroy. Between steps it runs
 * the main looper, waits for the key re-check thread and hands started services their intents,
 * because Robolectric does none of this by itself.
 */
package com.prideza.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Camera;
import com.google.ar.core.CameraIntrinsics;
import com.google.ar.core.Frame;
import com.google.ar.core.LightEstimate;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.prideza.c8.util.SupportUtils;
import com.prideza.reality.app.analytics.android.XRAnalyticsIntentService;
import com.prideza.reality.app.validation.android.AppKeyValidator;
import com.prideza.reality.app.xr.android.XRAndroid;
import com.prideza.reality.schema.AnchorKinds;
import com.prideza.reality.schema.ShapeSchemas;

import collector.AnalyticsCollector;
import licence.LicenceServer;
import standin.NativeEngine;

import java.util.Arrays;
import java.util.Collections;

import org.capnproto.MessageBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The engine host's part, run under Robolectric as the Android host: it drives XRAndroid as a
 * game engine does through reflection and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    LicenceServer licence = LicenceServer.start(0);
    AnalyticsCollector collector = AnalyticsCollector.start();
    // Done before any XRAndroid call, so none of those calls sees the device without its
    // permissions, camera, ARCore or server addresses.
    setUpDevice(app, licence, collector);

    print("getXREnvironment", XRAndroid.getXREnvironment(app));
    print("isArCoreSupported", XRAndroid.isArCoreSupported(app));
    XRAndroid.create(app, 0);
    XRAndroid xr = XRAndroid.getInstance();
    // The key here is the same string the stored-status lookup below asks about.
    xr.configure(HostConfig.idle("made-up-app-key"));
    xr.resume();
    // Lets the posted main-thread work and the re-check thread finish before the licence server's
    // request count is read.
    idle();
    print("licence server saw", licence.requests());
    print("stored key status",
        AppKeyValidator.getInstance(app).getStatus("made-up-app-key"));

    // The device delivers a tracked frame with one plane.
    Session.queueFrame(new Frame(1000L,
        new Camera(TrackingState.TRACKING, new Pose(new float[] {0, 1, 2}, new float[] {0, 0, 0, 1}),
            new CameraIntrinsics(new float[] {500, 500}, new float[] {240, 320}, new int[] {480, 640})),
        Collections.singletonList(new Plane(Plane.Type.HORIZONTAL_UPWARD_FACING, Pose.IDENTITY,
            1f, 2f, new float[] {-1, -1, 1, -1, 1, 1})),
        new float[] {0, 0, -1, 0.9f}, new LightEstimate(LightEstimate.State.VALID, 0.5f),
        new byte[480 * 640 * 3 / 2]));
    // The frame queued just above is what this call consumes; its image array is 480*640*3/2 =
    // 460800 bytes, 1.5 bytes per pixel of the 480 by 640 size given in the intrinsics.
    byte[] reality = xr.getCurrentRealityXR();
    print("getCurrentRealityXR", reality);
    print("  carries the frame request", NativeEngine.carried(reality));
    print("getCurrentRealityXRReader", xr.getCurrentRealityXRReader());

    byte[] appEnvironment = xr.getXRAppEnvironment();
    print("getXRAppEnvironment", appEnvironment);
    // The environment read back is handed straight back in unchanged.
    xr.setXRAppEnvironment(appEnvironment);
    xr.setSurface(null);
    xr.setUnityManagedCameraRGBATexture(7L, 480, 640, 1);
    xr.setUnityManagedCameraYTexture(8L, 480, 640, 1);
    // The UV texture is 240 by 320, half the 480 by 640 of the RGBA and Y textures in each
    // direction.
    xr.setUnityManagedCameraUVTexture(9L, 240, 320, 1);
    xr.renderFrameForDisplay();
    MessageBuilder shape = new MessageBuilder();
    // getRoot on an empty message allocates the root Shape with every field at its default, so the
    // query sends a default shape.
    shape.getRoot(ShapeSchemas.factory);
    print("query", xr.query(SupportUtils.toBytes(shape)));
    xr.recenter();
    xr.pause();
    // Services started up to here, including any analytics upload, run only inside
    // deliverStartedServices, so the collector count is read after it.
    deliverStartedServices(app);
    print("collector received", collector.received().size() + " record(s)");

    // Resumed again before switching to the remote-only anchor config; the native call log is
    // printed after destroy so it covers the whole session.
    xr.resume();
    xr.configure(HostConfig.anchor(AnchorKinds.REMOTE_ONLY));
    print("after switching to REMOTE_ONLY", xr.getCurrentRealityXR());
    XRAndroid.destroy();
    print("native calls", NativeEngine.calls);
    // Both servers stop last, after every call that may reach them.
    collector.stop();
    licence.stop();
  }

  /** The phone: permissions the app holds, a back camera, ARCore, and this machine's servers. */
  private static void setUpDevice(Application app, LicenceServer licence,
      AnalyticsCollector collector) {
    // Granted on the application shadow, so the app's checks for these three permissions pass.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE);
    Phone.addBackCamera(app);
    ArCoreApk.setInstalled(true);
    // Both addresses are system properties; XRAnalyticsIntentService reads its property on each
    // intent, so it must be set before deliverStartedServices runs.
    System.setProperty("com.prideza.validation.endpoint", licence.url() + "%s");
    System.setProperty("com.prideza.reality.app.analytics.ENDPOINT", collector.url());
  }

  /** Runs what the app posted to its main thread, and waits for the key re-check it starts. */
  private static void idle() throws InterruptedException {
    // Robolectric's main looper does not run posted work on its own; idle runs everything that is
    // due now.
    shadowOf(Looper.getMainLooper()).idle();
    // The re-check runs on its own KeyRecheck thread, which idling the looper does not cover, so
    // the example waits two seconds for its server round trip.
    Thread.sleep(2000);
  }

  /** Android's part: hands each started service its intent. */
  private static void deliverStartedServices(Application app) {
    Intent intent;
    // getNextStartedService removes each intent it returns, so the loop ends once the queue is
    // empty; intents for any other service are dropped unhandled.
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      if (XRAnalyticsIntentService.class.getName().equals(intent.getComponent().getClassName())) {
        // buildIntentService creates the service with this intent, and handleIntent runs
        // onHandleIntent on the current thread.
        Robolectric.buildIntentService(XRAnalyticsIntentService.class, intent).handleIntent();
      }
    }
  }

  private static void print(String what, Object value) {
    // Byte arrays print as their length and at most their first 16 bytes, and the closing bracket
    // always gets ", ...": {1, 2, 3} prints "3 bytes [1, 2, 3, ...]" and an empty array prints "0
    // bytes [, ...]"; anything else goes through String.valueOf, so null prints "null".
    String shown = value instanceof byte[]
        ? ((byte[]) value).length + " bytes " + Arrays.toString(Arrays.copyOf((byte[]) value,
            Math.min(16, ((byte[]) value).length))).replace("]", ", ...]")
        : String.valueOf(value);
    System.out.println(what + ": " + shown);
  }
}
