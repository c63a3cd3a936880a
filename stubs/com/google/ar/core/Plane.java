// Stands in for ARCore's Plane.
package com.google.ar.core;

import java.nio.FloatBuffer;

public class Plane implements Trackable {
  public enum Type { HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL }

  private final Type type;
  private final Pose centerPose;
  private final float extentX;
  private final float extentZ;
  private final float[] polygon;

  /** The polygon holds x and z of each vertex, in the plane's own frame around its centre. */
  public Plane(Type type, Pose centerPose, float extentX, float extentZ, float[] polygon) {
    this.type = type;
    this.centerPose = centerPose;
    this.extentX = extentX;
    this.extentZ = extentZ;
    this.polygon = polygon;
  }

  public Type getType() {
    return type;
  }

  public Pose getCenterPose() {
    return centerPose;
  }

  public float getExtentX() {
    return extentX;
  }

  public float getExtentZ() {
    return extentZ;
  }

  public FloatBuffer getPolygon() {
    return FloatBuffer.wrap(polygon);
  }
}
