// Stands in for ARCore's AugmentedImage.
package com.google.ar.core;

public class AugmentedImage implements Trackable {
  private final String name;
  private final TrackingState trackingState;
  private final Pose centerPose;
  private final float extentX;
  private final float extentZ;

  /**
   * Fixed at construction here; ARCore's images come from a session instead.
   */
  public AugmentedImage(String name, TrackingState trackingState, Pose centerPose, float extentX,
      float extentZ) {
    this.name = name;
    this.trackingState = trackingState;
    this.centerPose = centerPose;
    this.extentX = extentX;
    this.extentZ = extentZ;
  }

  public String getName() {
    return name;
  }

  public TrackingState getTrackingState() {
    return trackingState;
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
}
