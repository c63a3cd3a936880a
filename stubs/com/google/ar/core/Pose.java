// Stands in for ARCore's Pose.
package com.google.ar.core;

/** A translation and a unit quaternion (x, y, z, w) rotation. */
public class Pose {
  public static final Pose IDENTITY = new Pose(new float[3], new float[] {0, 0, 0, 1});

  private final float[] t;
  final float[] q;

  public Pose(float[] translation, float[] rotation) {
    t = translation.clone();
    q = rotation.clone();
  }

  public float tx() {
    return t[0];
  }

  public float ty() {
    return t[1];
  }

  public float tz() {
    return t[2];
  }

  public float qx() {
    return q[0];
  }

  public float qy() {
    return q[1];
  }

  public float qz() {
    return q[2];
  }

  public float qw() {
    return q[3];
  }

  /** Rotates v by q: v + 2w(q x v) + 2 q x (q x v). */
  public float[] rotateVector(float[] v) {
    float cx = q[1] * v[2] - q[2] * v[1];
    float cy = q[2] * v[0] - q[0] * v[2];
    float cz = q[0] * v[1] - q[1] * v[0];
    return new float[] {
        v[0] + 2 * (q[3] * cx + q[1] * cz - q[2] * cy),
        v[1] + 2 * (q[3] * cy + q[2] * cx - q[0] * cz),
        v[2] + 2 * (q[3] * cz + q[0] * cy - q[1] * cx)};
  }

  public float[] transformPoint(float[] point) {
    float[] r = rotateVector(point);
    return new float[] {r[0] + t[0], r[1] + t[1], r[2] + t[2]};
  }

  public Pose inverse() {
    Pose rotation = new Pose(new float[3], new float[] {-q[0], -q[1], -q[2], q[3]});
    float[] r = rotation.rotateVector(t);
    return new Pose(new float[] {-r[0], -r[1], -r[2]}, rotation.q);
  }
}
