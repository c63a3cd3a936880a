package com.prideza.reality.app.sensors.camera;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Represents a single image frame from the phone camera. This is immutable, and wrapped data can
 * only be used while the enclosing FrameListener callback is on the stack.
 */
public final class ImageFrame {
  /**
   * Timestamp in nanoseconds since boot, with the same base as SystemClock.elapsedRealtimeNanos()
   * and Sensor outputs.
   */
   public final long timestamp;

  /** Width of the image in pixels. */
   public final int width;

  /** Height of the image in pixels. */
   public final int height;

  /**
   * Image data in YUV 4:2:0 format. Array arrangement:
   * [0] - luminance Y
   * [1] - chroma U
   * [2] - chroma V
   */
   public final ImagePlane[] planes;

  /**
   * Clockwise camera rotation (in degrees) to align the physical camera with the output frame.
   * Typically, aligns the camera with the device's display orientation, e.g. upright portrait.
   */
  public final int rotation;

  static {
    // Runs when the class is initialized and builds a throwaway instance with zero fields and null
    // planes.
    new ImageFrame(0, 0, 0, null, 0);
  }

  private ImageFrame(long timestamp, int width, int height, ImagePlane[] planes, int rotation) {
    this.timestamp = timestamp;
    this.width = width;
    this.height = height;
    this.planes = planes;
    this.rotation = rotation;
  }

  /**
   * Create a new ImageFrame from the given buffers. Given array data is assumed to be invariant
   * (not modified during this call) and will be copied into the first of the given direct buffers.
   *
   * @param timestamp Timestamp of the frame in nanoseconds, see SystemClock.elapsedRealTimeNanos().
   * @param arrayData Image data in YUV 4:2:0 format: the Y plane followed by interleaved chroma.
   * @param width Image width in pixels.
   * @param height Image height in pixels.
   * @param buffers Array of 3 direct ByteBuffers. The image data is copied into the first buffer,
   *     which backs the Y plane; the third and second buffers back planes 1 and 2 respectively.
   * @param rotation Clockwise camera rotation (in degrees) required to align the physical camera
   *     with the output frame. Typically, aligns the camera with the device's display orientation.
   */
  public static ImageFrame fromBuffers(
      long timestamp, byte[] arrayData, int width, int height, ByteBuffer[] buffers, int rotation) {
    // Only the buffer count and directness are checked here. The first buffer must also have room
    // for the copy below, or put throws.
    if (buffers.length != 3 || !buffers[0].isDirect() || !buffers[1].isDirect()
        || !buffers[2].isDirect()) {
      throw new IllegalArgumentException("Invalid plane buffers");
    }

    // The chroma rows hold interleaved U and V at half height, rounded up. A height of 480 gives
    // 240 rows, and 481 gives 241. Each row is width bytes wide.
    int uvheight = (height + 1) / 2;
    int uvwidth = width;

    int ynumpixels = width * height;
    int uvnumpixels = uvheight * uvwidth;

    ImagePlane planes[] = new ImagePlane[3];
    ByteBuffer ybuffer = buffers[0];
    // For 640x480 this copies 307200 + 153600 = 460800 bytes, so arrayData must be at least that
    // long. Only the first buffer is written here.
    ybuffer.put(arrayData, 0, ynumpixels + uvnumpixels);
    ((Buffer) ybuffer).rewind();

    // The rewind above reset the position to 0, so readers start at the Y data.
    planes[0] = new ImagePlane(ybuffer, 1, width);
    // Plane 1 is backed by buffers[2] and plane 2 by buffers[1], each with pixel stride 2 because
    // the chroma is interleaved.
    planes[1] = new ImagePlane(buffers[2], 2, uvwidth);
    planes[2] = new ImagePlane(buffers[1], 2, uvwidth);

    return new ImageFrame(timestamp, width, height, planes, rotation);
  }

  /**
   * Create a new ImageFrame wrapping the planes of the given YUV_420_888 image.
   *
   * @param image The raw camera input image. Use this immediately as a view of raw data, do not
   *     hold a reference.
   * @param rotation Clockwise camera rotation (in degrees) required to align the physical camera
   *     with the output frame. Typically, aligns the camera with the device's display orientation.
   */
  public static ImageFrame fromImage(Image image, int rotation) {
    if (image.getFormat() != ImageFormat.YUV_420_888) {
      throw new IllegalArgumentException(String.format("Invalid image format: %d", image.getFormat()));
    }

    Image.Plane[] camPlanes = image.getPlanes();
    // The plane buffers are wrapped, not copied, so they stay valid only until the Image is
    // closed.
    ImagePlane planes[] = new ImagePlane[camPlanes.length];
    for (int i = 0; i < planes.length; ++i) {
      Image.Plane camera2Plane = camPlanes[i];
      planes[i] =
          new ImagePlane(camera2Plane.getBuffer(), camera2Plane.getPixelStride(), camera2Plane.getRowStride());
    }
    return new ImageFrame(
        image.getTimestamp(), image.getWidth(), image.getHeight(), planes, rotation);
  }
}
