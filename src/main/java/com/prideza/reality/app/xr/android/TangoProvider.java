/*
 * Turns each Tango frame from the native layer into one reality request. For each frame it builds
 * a fresh message whose root holds the app info, the current session config, the screen
 * orientation, the orientation sensor's attitude and display rotation, and its drained sensor
 * samples. It then sends that message with the frame buffer, unchanged, through XRAndroid. start,
 * pause and stop drive the orientation sensor and Tango together, and stop destroys both.
 * setConfig replaces the session config that later frames copy.
 */
package com.prideza.reality.app.xr.android;

import android.content.Context;
import android.hardware.Sensor;

import com.prideza.c8.config.Platform;
import com.prideza.c8.util.SupportUtils;
import com.prideza.reality.schema.SceneNode;
import com.prideza.reality.schema.Session;
import com.prideza.reality.schema.SessionReader;
import com.prideza.reality.schema.SessionSchemas;
import com.prideza.reality.schema.ShapeSchema;
import com.prideza.reality.a.schema.FrameStruct;
import com.prideza.reality.a.schema.SensorType;
import com.prideza.reality.app.info.AppInfo;
import com.prideza.reality.app.sensors.orientation.OrientationSensor;
import com.prideza.reality.app.sensors.orientation.SensorReading;
import com.prideza.reality.app.sensors.tango.FrameCallback;
import com.prideza.reality.app.sensors.tango.TangoSensor;

import java.nio.ByteBuffer;
import java.util.List;

import org.a.M;
import org.capnproto.MessageBuilder;

/**
 * Wraps Tango. Camera image and pose travel to the engine in the native frame buffer; this adds
 * the app, session, screen and device sensor data.
 */
public final class TangoProvider extends XRProviderBase implements FrameCallback {

  private final Context context;
  private final OrientationSensor sensorSource;
  private final TangoSensor tangoSensor;

  private SessionReader sessionConfig;

  private TangoProvider(Context context, XRAndroid xrAndroid) {
    super(xrAndroid);
    this.context = context;
    this.sensorSource = OrientationSensor.create(context);
    this.tangoSensor = TangoSensor.create(context, this);
    // Starts with the reader of an empty Session, so frames carry a config even before setConfig
    // first runs.
    sessionConfig = ((Session) new MessageBuilder().getRoot(SessionSchemas.factory)).createReader();
  }

  public static TangoProvider create(Context context, XRAndroid xrAndroid) {
    return new TangoProvider(context, xrAndroid);
  }

  /** Called by the native layer with each Tango frame. */
  @Override
  public void processFrame(ByteBuffer data) {
    // A new message for each frame means nothing from the previous frame ends up in the request.
    MessageBuilder message = new MessageBuilder();
    SceneNode sceneNode = (SceneNode) message.getRoot(ShapeSchema.factory);
    AppInfo.getInstance().writeTo(sceneNode.getAppInfo());

    if (sessionConfig != null) {
      sceneNode.setSessionConfig(sessionConfig);
    }
    SupportUtils.setScreenOrientation(sceneNode.getDisplay(), context);

    SupportUtils.setVector4(sensorSource.attitude[0], sensorSource.attitude[1],
        sensorSource.attitude[2], sensorSource.attitude[3],
        sceneNode.getTransform().getSensors().getAttitude());
    SupportUtils.setVector4(sensorSource.displayRotation[0], sensorSource.displayRotation[1],
        sensorSource.displayRotation[2], sensorSource.displayRotation[3],
        sceneNode.getTransform().getSensors().getDisplayRotation());

    // The samples list is sized from the drained count, so a frame with no new readings writes an
    // empty list.
    List<SensorReading> samples = sensorSource.drainSamples();
    M output = sceneNode.getTransform().getSensors().initSamples(samples.size());
    for (int i = 0; i < samples.size(); ++i) {
      SensorReading sample = samples.get(i);
      FrameStruct outputSample = (FrameStruct) output.a(i);
      outputSample.setTimestamp(sample.timestamp);
      SupportUtils.setVector3(sample.valueX, sample.valueY, sample.valueZ, outputSample.getValue());
      // A reading of any other sensor type keeps its timestamp and value but leaves the sample's
      // type unset.
      switch (sample.sensorType) {
        case Sensor.TYPE_ACCELEROMETER:
          outputSample.setSensorType(SensorType.ACCELEROMETER);
          break;
        case Sensor.TYPE_MAGNETIC_FIELD:
          outputSample.setSensorType(SensorType.MAGNETIC_FIELD);
          break;
        case Sensor.TYPE_GYROSCOPE:
          outputSample.setSensorType(SensorType.GYROSCOPE);
          break;
      }
    }

    // The Tango buffer carries the image, so no Y plane is set.
    RealityRequest request = new RealityDataBuilder()
        .withRequest(message)
        .withTangoBuffer(data)
        .build();

    getXrAndroid().executeRealityRequest(request);
  }

  @Override
  public void start() {
    sensorSource.start();
    tangoSensor.resume();
  }

  @Override
  public void setConfig(SessionReader config) {
    // A config that is not idle is ignored, and the previous one stays in use.
    if (config.isIdle()) {
      sessionConfig = config;
    }
  }

  @Override
  public void pause() {
    sensorSource.stop();
    tangoSensor.pause();
  }

  @Override
  public void stop() {
    sensorSource.destroy();
    // destroy here is a static call on TangoSensor, not a call on this provider's tangoSensor
    // field.
    TangoSensor.destroy();
  }

  @Override
  public Platform getProviderType() {
    return Platform.TANGO;
  }
}
