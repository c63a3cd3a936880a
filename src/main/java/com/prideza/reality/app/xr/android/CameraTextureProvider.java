/*
 * Feeds camera frames and orientation-sensor data into XRAndroid as request messages with raw Y, U
 * and V buffers. The camera controller is Camera2-based on newer SDKs and Camera1-based otherwise,
 * and it calls onFrame for each frame. onFrame writes app info, session config, orientation, image
 * specs, drained sensor samples, linear acceleration, attitude and display rotation. On first use,
 * fillAppEnvironment creates a 480x640 one-channel Y texture and a 240x320 two-channel UV texture
 * and reports their ids; stop deletes them. running records whether start ran without a later
 * pause, so stop knows whether to pause first.
 */
package com.prideza.reality.app.xr.android;

import android.content.Context;
import android.hardware.Sensor;
import android.opengl.GLES30;
import android.os.Build;
import android.util.Log;

import com.prideza.c8.config.Platform;
import com.prideza.c8.util.SupportUtils;
import com.prideza.reality.schema.LevelModes;
import com.prideza.reality.schema.Marker;
import com.prideza.reality.schema.MarkerNode;
import com.prideza.reality.schema.ScaleModes;
import com.prideza.reality.schema.SceneNode;
import com.prideza.reality.schema.Session;
import com.prideza.reality.schema.SessionReader;
import com.prideza.reality.schema.SessionSchemas;
import com.prideza.reality.schema.ShapeSchema;
import com.prideza.reality.schema.TrackingModes;
import com.prideza.reality.a.schema.FrameStruct;
import com.prideza.reality.a.schema.MeshStruct;
import com.prideza.reality.a.schema.SensorType;
import com.prideza.reality.app.info.AppInfo;
import com.prideza.reality.app.sensors.camera.Camera1Controller;
import com.prideza.reality.app.sensors.camera.Camera2Controller;
import com.prideza.reality.app.sensors.camera.CameraController;
import com.prideza.reality.app.sensors.camera.FrameListener;
import com.prideza.reality.app.sensors.camera.ImageFrame;
import com.prideza.reality.app.sensors.camera.ImagePlane;
import com.prideza.reality.app.sensors.orientation.OrientationSensor;
import com.prideza.reality.app.sensors.orientation.SensorReading;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;

import org.a.M;
import org.capnproto.MessageBuilder;

/**
 * Delivers camera frames through FrameListener.
 */
public final class CameraTextureProvider extends XRProviderBase implements FrameListener {

  /**
   * Set by start and cleared by pause; stop reads it to decide whether pause is still needed.
   */
  private boolean running = false;

  private final Context context;

  private CameraController cameraController;
  private OrientationSensor sensorSource;
  /**
   * Null until the first fillAppEnvironment call. Index 0 holds the Y texture and index 1 the UV
   * texture, and it is reset to null after deletion in stop.
   */
  private int textureIds[];

  private SessionReader sessionConfig;

  private CameraTextureProvider(Context context, XRAndroid xrAndroid) {
    super(xrAndroid);
    this.context = context;
    // API level 22 (LOLLIPOP_MR1) and above use Camera2, and older levels use Camera1. Both get
    // this provider as their frame listener.
    cameraController = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ?
        Camera2Controller.create(context, this) : Camera1Controller.create(context, this);
    sensorSource = OrientationSensor.create(context);
    sessionConfig = ((Session) new MessageBuilder().getRoot(SessionSchemas.factory)).createReader();
  }

  public static CameraTextureProvider create(Context context, XRAndroid xrAndroid) {
    return new CameraTextureProvider(context, xrAndroid);
  }

  /**
   * 480x640 matches the Y texture size allocated in fillAppEnvironment.
   */
  public static void configureCamera(Marker output) {
    output.setWidth(480);
    output.setHeight(640);

    output.getRange().setTrackingMode(TrackingModes.MODE_B);
    output.getRange().setScaleMode(ScaleModes.SCALE_A);
    output.getRange().setLevelMode(LevelModes.LEVEL_LOW);
  }

  /**
   * Logs and throws a RuntimeException on the first pending GL error, so any failing step aborts
   * the surrounding texture setup or teardown. The loop body runs at most once because it throws.
   */
  private static void checkGlError(String op) {
    int error;
    while ((error = GLES30.glGetError()) != GLES30.GL_NO_ERROR) {
      String msg = op + ": glError 0x" + Integer.toHexString(error);
      Log.e("8thWallJava", "[XRAndroidC8] " + msg);
      throw new RuntimeException(msg);
    }
  }

  @Override
  public void start() {
    sensorSource.start();
    cameraController.start();
    running = true;
  }

  /**
   * The config is stored for outgoing messages only when idle, and autofocus is applied to the
   * camera only when the config is locked.
   */
  @Override
  public void setConfig(SessionReader config) {
    if (config.isIdle()) {
      sessionConfig = config;
    }
    if (config.isLocked()) {
      cameraController.setAutoFocus(config.getTracker().isAutoFocus());
    }
  }

  /**
   * Makes GL calls, so it must run with a current GL context. The textures are created only once,
   * and the previously bound 2D texture is saved and restored, so the caller's binding is
   * unchanged.
   */
  @Override
  public void fillAppEnvironment(MarkerNode output) {
    if (textureIds == null) {
      textureIds = new int[2];
      GLES30.glGenTextures(2, textureIds, 0);
      checkGlError("glGenTextures");            // Check for OpenGL errors.

      // Save the texture binding (boundTexture) that was present before this procedure.
      IntBuffer boundTexture = IntBuffer.allocate(1);
      GLES30.glGetIntegerv(GLES30.GL_TEXTURE_BINDING_2D, boundTexture);
      checkGlError("save boundTexture");

      GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[0]);
      checkGlError("bindTexture (Y)");

      // A one-byte-per-texel GL_R8 texture, 480 wide and 640 tall. Null data only allocates
      // storage; nothing is uploaded here.
      GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0,
          GLES30.GL_R8, 480, 640, 0,
          GLES30.GL_RED, GLES30.GL_UNSIGNED_BYTE, null);
      checkGlError("texImage (Y)");

      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
      checkGlError("texParams (Y)");

      GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[1]);
      checkGlError("bindTexture (UV)");

      // The UV texture is half resolution in each dimension (480/2 = 240, 640/2 = 320), with two
      // channels for interleaved chroma.
      GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0,
          GLES30.GL_RG8, 240, 320, 0,
          GLES30.GL_RG, GLES30.GL_UNSIGNED_BYTE, null);
      checkGlError("texImage (UV)");

      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
      GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D,
          GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
      checkGlError("texParams (UV)");

      GLES30.glBindTexture(GLES30.GL_TEXTURE_2D,
          boundTexture.get( 0 ));
      checkGlError("restore boundTexture");
    }

    // The ids and sizes are reported on every call, including calls after the textures already
    // exist.
    output.getTextures().getYTexture().setTextureId( textureIds[0] );
    output.getTextures().getYTexture().setWidth( 480 );
    output.getTextures().getYTexture().setHeight( 640 );

    output.getTextures().getUvTexture().setTextureId( textureIds[1] );
    output.getTextures().getUvTexture().setWidth( 240 );
    output.getTextures().getUvTexture().setHeight( 320 );
  }

  /**
   * If frame.planes is null, the timestamp, rotation and image specs are skipped, and the request
   * is sent with null buffers. Sensor data is still written in every case.
   */
  @Override
  public void onFrame(ImageFrame frame) {
    MessageBuilder message = new MessageBuilder();
    SceneNode sceneNode = (SceneNode) message.getRoot(ShapeSchema.factory);

    AppInfo.getInstance().writeTo(sceneNode.getAppInfo());

    if (sessionConfig != null) {
      sceneNode.setSessionConfig(sessionConfig);
    }
    SupportUtils.setScreenOrientation(sceneNode.getDisplay(), context);

    ByteBuffer yPlane = null;
    ByteBuffer uPlane = null;
    ByteBuffer vPlane = null;

    if (frame.planes != null) {
      sceneNode.getTransform().getCamera().getFrame().setTimestamp( frame.timestamp );
      sceneNode.getTransform().getCamera().setRotation( frame.rotation );
      ImagePlane[] imagePlanes = frame.planes;

      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setRows( frame.height );
      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setCols( frame.width );
      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setBytesPerRow( imagePlanes[0].rowStride );
      sceneNode.getTransform().getCamera().getFrame().getYPlane().getImage().getSpec()
          .setDataPointer( 0L );
      yPlane = imagePlanes[0].buffer;

      MeshStruct mesh = sceneNode.getTransform().getCamera().getFrame().getUvPlanes();
      mesh.setPixelStride( imagePlanes[1].pixelStride );
      // The chroma dimensions round up, so a height of 641 gives 321 rows.
      mesh.getUPlane().getImage().getSpec().setRows( (frame.height + 1) / 2 );
      mesh.getUPlane().getImage().getSpec().setCols( (frame.width + 1) / 2 );
      mesh.getUPlane().getImage().getSpec().setBytesPerRow( imagePlanes[1].rowStride );
      mesh.getUPlane().getImage().getSpec().setDataPointer( 0L );
      uPlane = imagePlanes[1].buffer;
      mesh.getVPlane().getImage().getSpec().setRows( (frame.height + 1) / 2 );
      mesh.getVPlane().getImage().getSpec().setCols( (frame.width + 1) / 2 );
      mesh.getVPlane().getImage().getSpec().setBytesPerRow( imagePlanes[2].rowStride );
      mesh.getVPlane().getImage().getSpec().setDataPointer( 0L );
      vPlane = imagePlanes[2].buffer;
    }

    // Each drained reading becomes one sample entry. Types other than accelerometer, magnetic
    // field and gyroscope keep the schema's default type.
    List<SensorReading> samples = sensorSource.drainSamples();

    M output = sceneNode.getTransform().getSensors().initSamples(samples.size() );
    for (int i = 0; i < samples.size(); ++i) {
      SensorReading sample = samples.get(i);
      FrameStruct outputSample = (FrameStruct) output.a(i);
      outputSample.setTimestamp(sample.timestamp);
      SupportUtils.setVector3(sample.valueX, sample.valueY, sample.valueZ, outputSample.getValue());
      switch (sample.sensorType) {
        case Sensor.TYPE_ACCELEROMETER:
          outputSample.setSensorType( SensorType.ACCELEROMETER );
          break;
        case Sensor.TYPE_MAGNETIC_FIELD:
          outputSample.setSensorType( SensorType.MAGNETIC_FIELD );
          break;
        case Sensor.TYPE_GYROSCOPE:
          outputSample.setSensorType( SensorType.GYROSCOPE );
          break;
      }
    }

    // Linear acceleration, attitude and display rotation are read from the sensor's current arrays
    // at this moment.
    SupportUtils.setVector3(sensorSource.linearAcceleration[0],
        sensorSource.linearAcceleration[1], sensorSource.linearAcceleration[2],
        sceneNode.getTransform().getSensors().getLinearAcceleration());
    SupportUtils.setVector4(sensorSource.attitude[0], sensorSource.attitude[1],
        sensorSource.attitude[2], sensorSource.attitude[3],
        sceneNode.getTransform().getSensors().getAttitude());

    SupportUtils.setVector4(sensorSource.displayRotation[0], sensorSource.displayRotation[1],
        sensorSource.displayRotation[2], sensorSource.displayRotation[3],
        sceneNode.getTransform().getSensors().getDisplayRotation());

    RealityRequest request = new RealityDataBuilder()
        .withRequest(message)
        .withYPlane(yPlane)
        .withUPlane(uPlane)
        .withVPlane(vPlane)
        .build();

    getXrAndroid().executeRealityRequest(request);
  }

  @Override
  public void pause() {
    sensorSource.stop();
    cameraController.stop();
    running = false;
  }

  /**
   * Pauses first if still running, then destroys the sensor, stops the controller if it is
   * running, and deletes the GL textures. Each field is nulled afterwards, so a second stop call
   * does nothing.
   */
  @Override
  public void stop() {
    if (running) {
      pause();
    }

    if (sensorSource != null) {
      sensorSource.destroy();
      sensorSource = null;
    }

    if (cameraController != null) {
      cameraController.stopIfRunning();
      cameraController = null;
    }

    if (textureIds != null) {
      GLES30.glDeleteTextures(2, textureIds, 0);
      checkGlError("glDeleteTextures");
      textureIds = null;
    }
  }

  @Override
  public Platform getProviderType() {
    return Platform.C8;
  }
}
