package com.prideza.reality.app.sensors.camera;

import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

/* internal */ final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
  final Camera2Controller owner;

  ImageAvailableListener(Camera2Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void onImageAvailable(ImageReader reader) {
    try {
      // acquireLatestImage discards older queued images and keeps only the newest.
      Image image = reader.acquireLatestImage();
      image = owner.latestImage.getAndSet(image);

      // If latestImage was previously set but never cleared, an ImageProcessingTask has already
      // been scheduled. So, drop the older image and skip rescheduling one.
      if (image != null) {
        image.close();
      } else {
        // Rotation is sampled when the image arrives, not when it is processed.
        final int rotation = owner.sensorOrientation;
        owner.processingHandler.post(new ImageProcessingTask(this, rotation));
      }
    } catch (IllegalStateException e) {
      // acquireLatestImage throws this when too many images are already acquired. This frame is
      // then skipped.
      Log.w("8thWallJava", "onImageAvailable failed to acquire lock!");
    }
  }
}
