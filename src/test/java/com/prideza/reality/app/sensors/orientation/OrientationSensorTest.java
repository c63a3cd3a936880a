/*
 * Drives OrientationSensor through Robolectric's sensor shadows. Rotation-vector events set the
 * attitude quaternion directly, and accelerometer readings are blended into it when no listener
 * could be registered. Every accelerometer or gyroscope event becomes a SensorReading that
 * drainSamples hands out exactly once, even while another thread is adding readings. The display
 * rotation, read when the sensor is created, becomes a quaternion about z.
 */
package com.prideza.reality.app.sensors.orientation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class OrientationSensorTest {
  /**
   * Both the cosine and the sine of 45 degrees, so {H, H, 0, 0} is a quarter turn about x and {H,
   * 0, 0, H} is a quarter turn about z, in w, x, y, z order.
   */
  private static final float H = (float) Math.sqrt(0.5);
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Sensors added to this shadow are the ones OrientationSensor can find and register for.
   */
  private final ShadowSensorManager sensors =
      shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

  private Sensor add(int type) {
    Sensor sensor = ShadowSensor.newInstance(type);
    sensors.addSensor(sensor);
    return sensor;
  }

  @Test
  public void rotationVectorSetsAttitudeAndSamplesDrainOnce() {
    // Both sensors are added before create and start, so the sensor can find them.
    Sensor rotation = add(Sensor.TYPE_ROTATION_VECTOR);
    Sensor accel = add(Sensor.TYPE_ACCELEROMETER);
    OrientationSensor sensor = OrientationSensor.create(app);
    sensor.start();
    sensors.sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(rotation, new float[] {0.6f, 0, 0, 0.8f}).build());
    // Android's rotation vector gives x, y, z, then w; attitude holds w first, so {0.6, 0, 0, 0.8}
    // comes out as {0.8, 0.6, 0, 0}.
    assertArrayEquals(new float[] {0.8f, 0.6f, 0, 0}, sensor.attitude, 1e-6f);
    sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel,
        new float[] {1, 2, 3}).setTimestamp(42).build());
    // While a rotation vector is present, an accelerometer event leaves the attitude unchanged.
    assertArrayEquals(new float[] {0.8f, 0.6f, 0, 0}, sensor.attitude, 1e-6f);

    List<SensorReading> samples = sensor.drainSamples();
    // Only the accelerometer event was kept as a sample, with its timestamp 42 and its third value
    // 3 as valueZ.
    assertEquals(1, samples.size());
    SensorReading reading = samples.get(0);
    assertEquals(42, reading.timestamp);
    assertEquals(3f, reading.valueZ, 0);
    // Draining empties the queue, so a second call returns nothing.
    assertTrue(sensor.drainSamples().isEmpty());
    sensor.destroy();
  }

  @Test
  public void accelerometerIsFusedWithoutRotationVectorOrOrientation() {
    // Forced failure makes every registration in start fail, so no sensor is registered, and
    // events are fed to onSensorChanged by hand.
    sensors.setForceListenersToFail(true);
    OrientationSensor sensor = OrientationSensor.create(app);
    sensor.start();
    sensors.setForceListenersToFail(false);
    sensor.onSensorChanged(SensorEventBuilder.newBuilder(
        ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {0, 9.8f, 0}).build());
    // The first reading is taken as it is: gravity along +y gives a quarter turn about x.
    assertArrayEquals(new float[] {H, H, 0, 0}, sensor.attitude, 1e-6f);
    // Face down, gravity's half turn about x is blended in.
    sensor.onSensorChanged(SensorEventBuilder.newBuilder(
        ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {0, 0, -9.8f}).build());
    // 80% of the previous {H, H, 0, 0} plus 20% of the half turn {0, 1, 0, 0}, then normalized: w
    // = 0.566, x = 0.766, n = 0.952, giving about {0.594, 0.804, 0, 0}.
    float w = 0.8f * H;
    float x = 0.8f * H + 0.2f;
    float n = (float) Math.hypot(w, x);
    assertArrayEquals(new float[] {w / n, x / n, 0, 0}, sensor.attitude, 1e-6f);
    // Both accelerometer events were queued as samples.
    assertEquals(2, sensor.drainSamples().size());
  }

  @Test
  public void samplesAddedWhileAnotherThreadDrainsAreAllKept() throws Exception {
    OrientationSensor sensor = OrientationSensor.create(app);
    SensorEvent event = SensorEventBuilder.newBuilder(
        ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE), new float[] {1, 2, 3}).build();
    Thread sensorThread = new Thread(() -> {
      for (int i = 0; i < 10000; i++) {
        sensor.onSensorChanged(event);
      }
    });
    sensorThread.start();
    int drained = 0;
    // Drains run on the test thread while the other thread adds 10,000 gyroscope samples; the
    // total shows no sample is lost or counted twice between drains.
    while (sensorThread.isAlive()) {
      drained += sensor.drainSamples().size();
    }
    sensorThread.join();
    assertEquals(10000, drained + sensor.drainSamples().size());
  }

  @Test
  public void displayRotationFollowsTheNaturalShape() {
    // {qualifiers, rotation, quaternion z}: natural portrait, then natural landscape twice.
    Object[][] cases = {{"port", 0, 0f}, {"land", 0, H}, {"port", 1, H}};
    for (Object[] c : cases) {
      RuntimeEnvironment.setQualifiers((String) c[0]);
      shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay())
          .setRotation((Integer) c[1]);
      float z = (Float) c[2];
      // A case with z = 0 expects the identity {1, 0, 0, 0}, and the others a quarter turn about
      // z.
      assertArrayEquals(new float[] {z == 0 ? 1 : H, 0, 0, z},
          OrientationSensor.create(app).displayRotation, 1e-6f);
    }
  }
}
