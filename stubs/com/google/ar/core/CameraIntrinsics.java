// Stands in for ARCore's CameraIntrinsics.
package com.google.ar.core;

/** Focal length and principal point in pixels, and the image size they belong to. */
public class CameraIntrinsics {
  private final float[] focalLength;
  private final float[] principalPoint;
  private final int[] imageDimensions;

  public CameraIntrinsics(float[] focalLength, float[] principalPoint, int[] imageDimensions) {
    this.focalLength = focalLength;
    this.principalPoint = principalPoint;
    this.imageDimensions = imageDimensions;
  }

  public float[] getFocalLength() {
    return focalLength;
  }

  public float[] getPrincipalPoint() {
    return principalPoint;
  }

  public int[] getImageDimensions() {
    return imageDimensions;
  }
}
