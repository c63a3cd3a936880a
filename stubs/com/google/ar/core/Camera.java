// Stands in for ARCore's Camera.
package com.google.ar.core;

public class Camera {
  private final TrackingState trackingState;
  private final Pose pose;
  private final CameraIntrinsics textureIntrinsics;

  public Camera(TrackingState trackingState, Pose pose, CameraIntrinsics textureIntrinsics) {
    this.trackingState = trackingState;
    this.pose = pose;
    this.textureIntrinsics = textureIntrinsics;
  }

  public TrackingState getTrackingState() {
    return trackingState;
  }

  public Pose getPose() {
    return pose;
  }

  public CameraIntrinsics getTextureIntrinsics() {
    return textureIntrinsics;
  }

  /** Writes the column-major OpenGL projection of the texture intrinsics at dest[offset]. */
  public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
    // Built from the texture intrinsics alone, so it ignores display size and rotation, unlike
    // ARCore, whose projection follows the display geometry the session was given.
    float[] f = textureIntrinsics.getFocalLength();
    float[] c = textureIntrinsics.getPrincipalPoint();
    int[] size = textureIntrinsics.getImageDimensions();
    java.util.Arrays.fill(dest, offset, offset + 16, 0);
    dest[offset] = 2 * f[0] / size[0];
    dest[offset + 5] = 2 * f[1] / size[1];
    dest[offset + 8] = 1 - 2 * c[0] / size[0];
    dest[offset + 9] = 2 * c[1] / size[1] - 1;
    dest[offset + 10] = -(far + near) / (far - near);
    dest[offset + 11] = -1;
    dest[offset + 14] = -2 * far * near / (far - near);
  }
}
