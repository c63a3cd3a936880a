// Stands in for ARCore's camera image: an NV21 array seen as three YUV_420_888 planes.
package com.google.ar.core;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

class ArImage extends Image {
  private final long timestamp;
  private final int width;
  private final int height;
  private final Plane[] planes;

  /** nv21 holds the Y rows, then V and U interleaved at half size. */
  ArImage(long timestamp, int width, int height, byte[] nv21) {
    this.timestamp = timestamp;
    this.width = width;
    this.height = height;
    int ySize = width * height;
    int chromaRow = (width + 1) / 2 * 2;
    // These planes are heap buffers wrapping the nv21 array, so isDirect() is false. ARCore's own
    // camera images hand out direct buffers over native memory.
    planes = new Plane[] {
        new NvPlane(ByteBuffer.wrap(nv21, 0, ySize).slice(), width, 1),
        new NvPlane(ByteBuffer.wrap(nv21, ySize + 1, nv21.length - ySize - 1).slice(), chromaRow, 2),
        new NvPlane(ByteBuffer.wrap(nv21, ySize, nv21.length - ySize).slice(), chromaRow, 2)};
    mIsImageValid = true;
  }

  @Override
  public int getFormat() {
    return ImageFormat.YUV_420_888;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public int getTransform() {
    return 0;
  }

  @Override
  public int getScalingMode() {
    return 0;
  }

  @Override
  public Plane[] getPlanes() {
    return planes;
  }

  @Override
  public void close() {
    mIsImageValid = false;
  }

  private static final class NvPlane extends Plane {
    private final ByteBuffer buffer;
    private final int rowStride;
    private final int pixelStride;

    NvPlane(ByteBuffer buffer, int rowStride, int pixelStride) {
      this.buffer = buffer;
      this.rowStride = rowStride;
      this.pixelStride = pixelStride;
    }

    @Override
    public int getRowStride() {
      return rowStride;
    }

    @Override
    public int getPixelStride() {
      return pixelStride;
    }

    @Override
    public ByteBuffer getBuffer() {
      return buffer;
    }
  }
}
