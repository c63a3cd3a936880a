/*
 * Runs on the processing thread to hand the most recent camera frame to the frame listener when
 * one is set. It takes ownership of the image by clearing the shared slot, wraps the image's
 * planes in an ImageFrame, and closes the image afterwards.
 */
package com.prideza.reality.app.sensors.camera;

import android.media.Image;
import android.util.Log;

/* internal */ final class ImageProcessingTask implements Runnable {
  private ImageAvailableListener owner;
  private int rotation;

  ImageProcessingTask(ImageAvailableListener owner, int rotation) {
    this.owner = owner;
    this.rotation = rotation;
  }

  @Override
  public final void run() {
    // Clearing the slot lets the next arriving image schedule a new task.
    Image image = owner.owner.latestImage.getAndSet(null);
    try {
      if (image == null) {
        Log.e("8thWallJava", "ImageReader acquired null frame to process.");
        return;
      }

      // Skip images that are no longer accessible.
      try {
        image.getFormat();
      } catch (IllegalStateException e) {
        return;
      }

      FrameListener listener = owner.owner.listener;
      if (listener != null) {
        ImageFrame frame = ImageFrame.fromImage(image, rotation);
        listener.onFrame(frame);
      }
    } finally {
      if (image != null) {
        image.close();
      }
    }
  }
}
