// Stands in for ARCore's Frame: one camera frame, as a run hands it to Session.queueFrame.
package com.google.ar.core;

import android.media.Image;

import com.google.ar.core.exceptions.NotYetAvailableException;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class Frame {
  private final long timestamp;
  private final Camera camera;
  private final Collection<? extends Trackable> trackables;
  private final float[] points;
  private final LightEstimate lightEstimate;
  private final byte[] cameraImage;

  /**
   * trackables are those updated in this frame; points hold x, y, z and confidence for each
   * point; cameraImage is NV21 at the intrinsics' image size, or null while there is none.
   */
  public Frame(long timestamp, Camera camera, Collection<? extends Trackable> trackables,
      float[] points, LightEstimate lightEstimate, byte[] cameraImage) {
    this.timestamp = timestamp;
    this.camera = camera;
    this.trackables = trackables;
    this.points = points;
    this.lightEstimate = lightEstimate;
    this.cameraImage = cameraImage;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public Camera getCamera() {
    return camera;
  }

  public LightEstimate getLightEstimate() {
    return lightEstimate;
  }

  public PointCloud acquirePointCloud() {
    return new PointCloud(FloatBuffer.wrap(points));
  }

  public Image acquireCameraImage() throws NotYetAvailableException {
    if (cameraImage == null) {
      throw new NotYetAvailableException();
    }
    int[] size = camera.getTextureIntrinsics().getImageDimensions();
    return new ArImage(timestamp, size[0], size[1], cameraImage);
  }

  public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Trackable trackable : trackables) {
      if (type.isInstance(trackable)) {
        found.add(type.cast(trackable));
      }
    }
    return found;
  }

  /**
   * Casts a ray from the camera through pixel (x, y) of the camera image and returns where it
   * meets this frame's planes within their extents, nearest first.
   */
  public List<HitResult> hitTest(float x, float y) {
    CameraIntrinsics intrinsics = camera.getTextureIntrinsics();
    float[] f = intrinsics.getFocalLength();
    float[] c = intrinsics.getPrincipalPoint();
    Pose eye = camera.getPose();
    float[] ray = eye.rotateVector(new float[] {(x - c[0]) / f[0], (c[1] - y) / f[1], -1});
    List<HitResult> hits = new ArrayList<>();
    // Only planes are tested, and only against their rectangular extents, while ARCore also hits
    // feature points and checks the plane polygon; x and y are camera-image pixels here, where
    // ARCore takes view coordinates.
    for (Plane plane : getUpdatedTrackables(Plane.class)) {
      // In the plane's own frame the plane is y = 0.
      Pose toPlane = plane.getCenterPose().inverse();
      float[] origin = toPlane.transformPoint(new float[] {eye.tx(), eye.ty(), eye.tz()});
      float[] direction = toPlane.rotateVector(ray);
      float t = -origin[1] / direction[1];
      float hx = origin[0] + t * direction[0];
      float hz = origin[2] + t * direction[2];
      if (t > 0 && Math.abs(hx) <= plane.getExtentX() / 2 && Math.abs(hz) <= plane.getExtentZ() / 2) {
        float[] at = plane.getCenterPose().transformPoint(new float[] {hx, 0, hz});
        hits.add(new HitResult(plane, new Pose(at, plane.getCenterPose().q), t));
      }
    }
    hits.sort(Comparator.comparingDouble(hit -> hit.distance));
    return hits;
  }
}
