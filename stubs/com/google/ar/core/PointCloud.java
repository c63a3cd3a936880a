// Stands in for ARCore's PointCloud.
package com.google.ar.core;

import java.nio.FloatBuffer;

/** Feature points of one frame, 4 floats each: x, y, z and confidence. */
public class PointCloud {
  private FloatBuffer points;

  PointCloud(FloatBuffer points) {
    this.points = points;
  }

  public FloatBuffer getPoints() {
    return points;
  }

  public void release() {
    points = null;
  }
}
