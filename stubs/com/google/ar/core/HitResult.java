// Stands in for ARCore's HitResult.
package com.google.ar.core;

public class HitResult {
  private final Trackable trackable;
  private final Pose hitPose;
  /**
   * ARCore gives this through getDistance; in this stub it is a package-private field.
   */
  final float distance;

  HitResult(Trackable trackable, Pose hitPose, float distance) {
    this.trackable = trackable;
    this.hitPose = hitPose;
    this.distance = distance;
  }

  public Trackable getTrackable() {
    return trackable;
  }

  public Pose getHitPose() {
    return hitPose;
  }
}
