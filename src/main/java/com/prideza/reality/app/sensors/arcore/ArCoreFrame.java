/*
 * Snapshot of one ARCore frame: the updated planes, augmented images and projection matrix are all
 * read once, in the constructor, so every later reader sees the same values.
 */
package com.prideza.reality.app.sensors.arcore;

import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Frame;
import com.google.ar.core.Plane;

import java.util.Collection;

/**
 * One new ARCore frame, with the planes and augmented images it updated.
 */
public final class ArCoreFrame {
  public final Frame frame;
  public final Collection<AugmentedImage> augmentedImages;
  public final Collection<Plane> planes;
  // The camera's 4x4 column-major projection matrix, for depths 0.1 to 100.
  public final float[] matrix = new float[16];

  /**
   * Package-private, so code outside this package gets these from ArCoreSession.update.
   */
  ArCoreFrame(Frame frame) {
    this.frame = frame;
    augmentedImages = frame.getUpdatedTrackables(AugmentedImage.class);
    planes = frame.getUpdatedTrackables(Plane.class);
    frame.getCamera().getProjectionMatrix(matrix, 0, 0.1f, 100.0f);
  }
}
