/*
 * Holds an immutable snapshot of one Android SensorEvent (timestamp, sensor type and name, first
 * three values), and toString formats it as a single line.
 */
package com.prideza.reality.app.sensors.orientation;

import android.hardware.SensorEvent;

public final class SensorReading {

  public final long timestamp;
  public final int sensorType;
  private String sensorName;
  public final float valueX;
  public final float valueY;
  public final float valueZ;

  /**
   * Reads values[0] to values[2] directly, so the event must carry at least three values or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public SensorReading(SensorEvent event) {
    sensorName = event.sensor.getName();
    sensorType = event.sensor.getType();
    timestamp = event.timestamp;
    valueX = event.values[0];
    valueY = event.values[1];
    valueZ = event.values[2];
  }

  @Override
  public final String toString() {
    return String.format("Timestamp: %d, Sensor: (%d) %s, Values: (x: %f ; y: %f ; z: %f)",
        timestamp, sensorType, sensorName, valueX, valueY, valueZ);
  }
}
