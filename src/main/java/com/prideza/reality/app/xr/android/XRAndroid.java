/*
 * Keeps one process-wide instance that owns the native XR bridge and a provider engine, chosen
 * from the session's anchor kind or from what the device supports. The lifecycle runs create, then
 * configure and resume, with pause, and destroy for teardown; an anchor kind change in configure
 * releases the engine and native bridge and rebuilds both. Providers feed frames into
 * executeRealityRequest, which stores the latest serialized camera result under the shared
 * realityLock monitor, and getCurrentRealityXR updates the engine and returns that array. The
 * engine fills the app environment message, and its Y and UV textures are passed to the native
 * side when first seen.
 */
package com.prideza.reality.app.xr.android;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Surface;

import com.google.ar.core.ArCoreApk;
import com.prideza.c8.annotations.UsedByReflection;
import com.prideza.c8.config.Platform;
import com.prideza.c8.config.Profile;
import com.prideza.c8.config.ProfileSchemas;
import com.prideza.c8.util.SupportUtils;
import com.prideza.reality.app.analytics.android.XRAnalyticsIntentService;
import com.prideza.reality.app.analytics.android.XRAnalyticsLogger;
import com.prideza.reality.app.validation.android.AppKeyValidator;
import com.prideza.reality.schema.AnchorKinds;
import com.prideza.reality.schema.AnchorReader;
import com.prideza.reality.schema.CameraSchema;
import com.prideza.reality.schema.CameraView;
import com.prideza.reality.schema.CoordinateModes;
import com.prideza.reality.schema.LevelModes;
import com.prideza.reality.schema.Marker;
import com.prideza.reality.schema.MarkerNode;
import com.prideza.reality.schema.MarkerReader;
import com.prideza.reality.schema.MarkerSchema;
import com.prideza.reality.schema.MarkerSchemas;
import com.prideza.reality.schema.MarkerView;
import com.prideza.reality.schema.PointReader;
import com.prideza.reality.schema.PointSchemas;
import com.prideza.reality.schema.ScaleModes;
import com.prideza.reality.schema.SessionReader;
import com.prideza.reality.schema.SessionSchemas;
import com.prideza.reality.schema.ShapeReader;
import com.prideza.reality.schema.ShapeSchemas;
import com.prideza.reality.schema.TrackingModes;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.capnproto.MessageBuilder;

/** Orchestrates XR Core interactions. */
@UsedByReflection
public class XRAndroid {

  // Constructor Stuff
  private static XRAndroid instance;
  /**
   * Used for creating providers, choosing the engine, checking the app key and starting the
   * analytics service.
   */
  private final Context context;

  // Configuration stuff
  private SessionReader configuration;

  // Lifecycle stuff;
  private boolean isRunning = false;

  // Engine
  private XRProviderBase engine;
  /**
   * AUTO lets initEngine choose by device; configure replaces it when an anchor names a different
   * kind.
   */
  private int engineType = AnchorKinds.AUTO;

  // Used for polling engine.
  private MessageBuilder environmentMessage;

  private MessageBuilder appEnvironmentMessage;
  /**
   * Root builder of appEnvironmentMessage; it is fetched again whenever setXRAppEnvironment sets a
   * new root.
   */
  private MarkerNode appEnvironment;

  /**
   * Set by the texture setters, so getXRAppEnvironmentReader forwards each texture only until it
   * has been set once.
   */
  private boolean unityYTextureSet = false;
  private boolean unityUVTextureSet = false;

  // Keeps track of the latest reality bytes
  private byte[] realityBytes;

  /**
   * Private, so instances come only through create, which runs initEngine right after
   * construction.
   */
  private XRAndroid(Context context) {
    this.context = context;

    // Initialize native XR bridge
    XRAndroidJni.newXRAndroid();
    context.getSystemService(Context.NSD_SERVICE);

    // Initialize message and reader for Engine, since we will be polling.
    environmentMessage = new MessageBuilder();
    environmentMessage.getRoot(MarkerSchemas.FACTORY);

    appEnvironmentMessage = new MessageBuilder();
    this.appEnvironment =
        (MarkerNode) appEnvironmentMessage.getRoot(MarkerSchema.FACTORY);

    // Initialize reality bytes to an empty camera state
    MessageBuilder stateMessage = new MessageBuilder();
    stateMessage.getRoot(CameraSchema.FACTORY);
    // An empty camera message, so getCurrentRealityXRReader can parse a result before any frame
    // has been processed.
    this.realityBytes = SupportUtils.toBytes(stateMessage);
  }

  /** Picks the best engine for the device, using available information. */
  private static Platform selectEngine(Context context) {
    // Use ARCore when it is available.
    if (ArCoreApk.getInstance().checkAvailability(context)
        == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
      // Only an installed and supported ARCore counts; any other availability result falls through
      // to the Tango check and then to C8.
      return Platform.ARCORE;
    }
    // Use Tango if ARCore is unavailable, but the Tango Core is.
    if (SupportUtils.isTangoSupported(context)) {
      return Platform.TANGO;
    }

    // Other devices use camera texture streaming, unless overridden above.
    return Platform.C8;
  }

  /** Initializes selected engine. */
  private void initEngine() {
    // Reset reality bytes to an empty camera state.
    MessageBuilder stateMessage = new MessageBuilder();
    stateMessage.getRoot(CameraSchema.FACTORY);
    // Cleared before the engine is swapped, so readers do not get the previous engine's last
    // frame.
    synchronized ("realityLock") {
      this.realityBytes = SupportUtils.toBytes(stateMessage);
    }

    // Explicit kinds skip device detection; any other kind, AUTO included, goes through
    // selectEngine.
    if (engineType == AnchorKinds.REMOTE_ONLY) {
      engine = RemoteOnlyProvider.create(this);
      return;
    }

    if (engineType == AnchorKinds.CAMERA_TEXTURE) {
      engine = CameraTextureProvider.create(context, this);
      return;
    }

    Platform platform = selectEngine(context);
    switch (platform) {
      case ARCORE:
        engine = ArCoreProvider.create(context, this);
        break;

      case TANGO:
        engine = TangoProvider.create(context, this);
        break;

      case C8:
        engine = CameraTextureProvider.create(context, this);
        break;

      default:
        throw new RuntimeException("Unexpected engine type: " + platform);
    }
  }

  /** Fills in the platform environment for the selected engine. */
  private static void configureEnvironment(Context context, Marker environment) {
    // Works without an instance by treating the kind as AUTO; REMOTE_ONLY is not singled out here,
    // so it gets the device platform's settings.
    int engineType = instance != null ? instance.engineType : AnchorKinds.AUTO;
    if (engineType == AnchorKinds.CAMERA_TEXTURE) {
      CameraTextureProvider.configureCamera(environment);
      return;
    }

    Platform platform = selectEngine(context);
    switch (platform) {
      case ARCORE:
        // ARCore and Tango both report a fixed 1080 by 1920 frame; only ARCore sets a coordinate
        // mode, and the two use different scale and level modes.
        environment.setWidth(1080);
        environment.setHeight(1920);
        environment.setCoordinateMode(CoordinateModes.DEFAULT_MODE);
        environment.getRange().setTrackingMode(TrackingModes.MODE_A);
        environment.getRange().setScaleMode(ScaleModes.SCALE_B);
        environment.getRange().setLevelMode(LevelModes.LEVEL_HIGH);
        break;

      case TANGO:
        environment.setWidth(1080);
        environment.setHeight(1920);
        environment.getRange().setTrackingMode(TrackingModes.MODE_A);
        environment.getRange().setScaleMode(ScaleModes.SCALE_A);
        environment.getRange().setLevelMode(LevelModes.LEVEL_LOW);
        break;

      case C8:
        CameraTextureProvider.configureCamera(environment);
        break;

      default:
        throw new RuntimeException("Unexpected engine type: " + platform);
    }
  }

  /** Deinitializes the engine. */
  private void releaseEngine() {
    // Pausing first records and uploads session analytics and pauses the native side, before the
    // engine is stopped and the bridge is deleted.
    if (this.isRunning) {
      this.pause();
    }

    engine.stop();
    XRAndroidJni.deleteXRAndroid();
  }

  /**
   * Delegates to the private create, so repeated calls while an instance exists do nothing.
   */
  public static void create(Context context, int api) {
    XRAndroid.create(context);
  }

  public static void destroy() {
    if (XRAndroid.instance != null) {
      // Clearing the instance after release lets a later create build a fresh bridge and engine.
      XRAndroid.instance.releaseEngine();
      XRAndroid.instance = null;
    }
  }

  private static void create(Context context) {
    if (XRAndroid.instance == null) {
      XRAndroid.instance = new XRAndroid(context);
      // Runs after the constructor, so the provider receives a fully built instance and initEngine
      // reads the AUTO default of engineType.
      XRAndroid.instance.initEngine();
    }
  }

  public static XRAndroid getInstance() {
    if (instance == null) {
      throw new RuntimeException("XRAndroid has not been created with a context");
    }

    return XRAndroid.instance;
  }

  /**
   * Builds a new message on each call, so every caller gets its own bytes.
   */
  public static byte[] getXREnvironment(Context context) {
    MessageBuilder environmentMessage = new MessageBuilder();

    Marker environment = (Marker) environmentMessage.getRoot(MarkerSchemas.FACTORY);
    configureEnvironment(context, environment);

    return SupportUtils.toBytes(environmentMessage);
  }

  public static MarkerReader getXREnvironmentReader(Context context) {
    MessageBuilder environmentMessage = new MessageBuilder();
    Marker environment = (Marker) environmentMessage.getRoot(MarkerSchemas.FACTORY);

    configureEnvironment(context, environment);
    return environment.createReader();
  }

  public static boolean isArCoreSupported(Context context) {
    return ArCoreApk.getInstance().checkAvailability(context)
        == ArCoreApk.Availability.SUPPORTED_INSTALLED;
  }

  public static void loadNativeLibrary(String libraryName) {
    System.loadLibrary(libraryName);
  }

  /** Executes the reality request. */
  final void executeRealityRequest(RealityRequest event) {
    ByteBuffer requestBuffer = SupportUtils.writeToBuffer(event.request);
    ByteBuffer realityBuffer;

    // A tango buffer takes priority over an RGBA buffer, which takes priority over the YUV planes.
    if (event.tangoBuffer != null) {
      realityBuffer =
          XRAndroidJni.executeTangoRealityRequest(requestBuffer, event.tangoBuffer);
    } else if (event.rgbaBuffer != null) {
      realityBuffer =
          XRAndroidJni.executeRGBARealityRequest(
              requestBuffer,
              event.rgbaBuffer);
    } else {
      realityBuffer =
          XRAndroidJni.executeYUVRealityRequest(
              requestBuffer, event.yPlane, event.uPlane, event.vPlane);
    }

    // A null result keeps the previous realityBytes, so readers still see the last stored frame.
    if (realityBuffer == null) {
      Log.w("8thWallJava", "Failed to get output for xr request.");
    } else {
      synchronized ("realityLock") {
        // A fresh array is assigned rather than refilling the old one, so arrays already returned
        // by getCurrentRealityXR stay unchanged.
        this.realityBytes = new byte[realityBuffer.remaining()];
        realityBuffer.get(this.realityBytes);
      }
    }
  }

  /** Setup session configuration. */
  public void configure(SessionReader config) {
    // Without an anchor, the config goes to the native side and the engine; with an anchor, only a
    // change of engine kind is acted on, and the rest of the config is not forwarded.
    if (!config.hasAnchor()) {
      MessageBuilder configRequestMessage = new MessageBuilder();
      configRequestMessage.setRoot(SessionSchemas.factory, config);
      ByteBuffer configRequestBytes = SupportUtils.writeToBuffer(configRequestMessage);

      XRAndroidJni.configure(configRequestBytes);
      this.engine.setConfig(config);

      if (config.isIdle()) {
        // Only idle configs are kept; pause and resume read their label.
        this.configuration = config;
      }
      return;
    }

    AnchorReader anchor = config.getAnchor();
    if (this.engineType != anchor.getKind()) {
      this.engineType = anchor.getKind();

      // Remembers the running state because releaseEngine pauses. For example, running with AUTO
      // and receiving a CAMERA_TEXTURE anchor leads to pause, engine stop, native delete and
      // recreate, a new camera texture provider, and then resume.
      boolean originalIsRunning = this.isRunning;
      this.releaseEngine();
      XRAndroidJni.newXRAndroid();
      this.initEngine();
      if (originalIsRunning) {
        this.resume();
      }
    }
  }

  /** Setup session configuration. */
  public void configure(final byte[] config) {
    // Parses the serialized session and then follows the same path as the reader overload.
    SessionReader sessionReader =
        (SessionReader)
            SupportUtils.readFromBuffer(ByteBuffer.wrap(config), SessionSchemas.factory);
    this.configure(sessionReader);
  }

  /** Updates the engine and returns the latest reality bytes. */
  public byte[] getCurrentRealityXR() {
    // Update and read happen under one monitor; the interned literal is the same object that
    // guards the writes in executeRealityRequest and initEngine.
    synchronized ("realityLock") {
      this.engine.update();
      return this.realityBytes;
    }
  }

  public CameraView getCurrentRealityXRReader() {
    byte[] realityBytes = this.getCurrentRealityXR();
    return (CameraView) SupportUtils.readFromBytes(realityBytes, CameraSchema.FACTORY);
  }

  /** Refreshes the app environment from the engine and returns it serialized. */
  public byte[] getXRAppEnvironment() {
    // Called for its side effects, since the engine fills appEnvironment and any new textures are
    // handed over; the whole backing message is then serialized.
    this.getXRAppEnvironmentReader();
    return SupportUtils.toBytes(this.appEnvironmentMessage);
  }

  public MarkerView getXRAppEnvironmentReader() {
    this.engine.fillAppEnvironment(appEnvironment);
    MarkerView appEnvironmentView = appEnvironment.createReader();

    // Skipped when the environment is absent or the texture was already set; the orientation
    // argument is fixed at 1.
    if (!appEnvironmentView.isAbsent()
        && appEnvironmentView.getTextures().hasYTexture()
        && !unityYTextureSet) {
      this.setUnityManagedCameraYTexture(
          appEnvironmentView.getTextures().getYTexture().getTextureId(),
          appEnvironmentView.getTextures().getYTexture().getWidth(),
          appEnvironmentView.getTextures().getYTexture().getHeight(),
          1);
    }

    if (!appEnvironmentView.isAbsent()
        && appEnvironmentView.getTextures().hasUvTexture()
        && !unityUVTextureSet) {
      this.setUnityManagedCameraUVTexture(
          appEnvironmentView.getTextures().getUvTexture().getTextureId(),
          appEnvironmentView.getTextures().getUvTexture().getWidth(),
          appEnvironmentView.getTextures().getUvTexture().getHeight(),
          1);
    }

    // A new reader is taken from the same builder after the texture step.
    return appEnvironment.createReader();
  }

  /** Handle lifecycle events. */
  public void pause() {
    this.isRunning = false;
    this.engine.pause();
    XRAndroidJni.pause();

    MessageBuilder message = new MessageBuilder();
    Profile profile = (Profile) message.getRoot(ProfileSchemas.factory);

    // Logs the session with the provider type and the stored config's label, then gets the native
    // analytics bytes for a fresh profile message and passes them on for upload.
    XRAnalyticsLogger.getInstance().recordSession(
        context, engine.getProviderType(), configuration.getLabel().toString(), profile);
    byte[] data =
        XRAndroidJni.getAndResetAnalyticsRecord(SupportUtils.writeToBuffer(message));
    uploadAnalytics(data);
  }

  private void uploadAnalytics(byte[] data) {
    Context context = this.context;

    // With no network, the bytes obtained in pause are not sent.
    if (!SupportUtils.isNetworkAvailable(context)) {
      return;
    }

    Intent intent = new Intent(context, XRAnalyticsIntentService.class);
    intent.putExtra("com.prideza.reality.app.analytics.android.LogData", data);
    context.startService(intent);
  }

  /** Executes Query requests. */
  public PointReader query(ShapeReader shape) {
    MessageBuilder message = new MessageBuilder();
    message.setRoot(ShapeSchemas.factory, shape);

    ByteBuffer buffer = SupportUtils.writeToBuffer(message);
    // The shape is serialized into a buffer, and the native reply is parsed as a point message.
    return (PointReader)
        SupportUtils.readFromBuffer(XRAndroidJni.query(buffer), PointSchemas.factory);
  }

  /** Executes Query requests on raw bytes. */
  public byte[] query(byte[] shape) {
    // Copies the caller's bytes into a direct buffer and rewinds it so reading starts at position
    // 0; for example, a 48-byte shape gives a direct buffer of capacity 48, and the reply's
    // remaining bytes are copied out.
    ByteBuffer buffer = ByteBuffer.allocateDirect(shape.length);
    buffer.put(shape);
    ((Buffer) buffer).rewind();

    ByteBuffer response = XRAndroidJni.query(buffer);
    byte[] queryResultBytes = new byte[response.remaining()];
    response.get(queryResultBytes);
    return queryResultBytes;
  }

  public void recenter() {
    XRAndroidJni.recenter();
  }

  public void renderFrameForDisplay() {
    XRAndroidJni.renderFrameForDisplay();
  }

  public void resume() {
    // Validates the app key against the stored config's label before anything starts, which
    // requires configure to have stored an idle session first.
    AppKeyValidator.validate(
        this.context,
        this.configuration.getLabel().toString());

    this.isRunning = true;
    // The native side resumes before the engine starts supplying frames.
    XRAndroidJni.resume();

    this.engine.start();
  }

  public void setSurface(Surface surface) {
    XRAndroidJni.setSurface(surface);
  }

  public void setUnityManagedCameraRGBATexture(
      long pixels, int width, int height, int orientation) {
    XRAndroidJni.setUnityManagedCameraRGBATexture(pixels, width, height, orientation);
  }

  public void setUnityManagedCameraUVTexture(
      long pixels, int width, int height, int orientation) {
    // Marks the UV texture as set so getXRAppEnvironmentReader stops forwarding it.
    this.unityUVTextureSet = true;
    XRAndroidJni.setUnityManagedCameraUVTexture(pixels, width, height, orientation);
  }

  public void setUnityManagedCameraYTexture(
      long pixels, int width, int height, int orientation) {
    this.unityYTextureSet = true;
    XRAndroidJni.setUnityManagedCameraYTexture(pixels, width, height, orientation);
  }

  public void setXRAppEnvironment(byte[] environment) {
    MarkerView readerEnvironment =
        (MarkerView) SupportUtils.readFromBytes(environment, MarkerSchema.FACTORY);
    // Copies the parsed environment into the kept message and fetches its root again, so
    // appEnvironment refers to the new content.
    this.appEnvironmentMessage.setRoot(MarkerSchema.FACTORY, readerEnvironment);
    this.appEnvironment = (MarkerNode) appEnvironmentMessage.getRoot(MarkerSchema.FACTORY);
  }
}
