/*
 * Checks ImageFrame's two entry points. fromBuffers builds Y, U and V planes from an NV21 array
 * and three buffers over one direct block, and refuses a wrong buffer or a short buffer array.
 * fromImage refuses an Image whose format is not YUV_420_888.
 */
package com.prideza.reality.app.sensors.camera;

import static org.junit.Assert.*;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFrameTest {
  @Test
  public void fromBuffersMapsNv21PlanesAndRefusesBadBuffers() {
    // A 2x2 NV21 frame: four Y bytes, then V and U interleaved.
    ByteBuffer nv21 = ByteBuffer.allocateDirect(6);
    // Each slice starts at the buffer's current position and shares its memory, so v begins at
    // byte 4 and u at byte 5, where NV21 puts the first V and U bytes.
    ByteBuffer v = nv21.position(4).slice();
    ByteBuffer u = nv21.position(5).slice();
    // The two position calls left nv21 at 5; rewinding returns it to 0, which plane 0 is then
    // expected to report.
    nv21.rewind();
    ImageFrame frame = ImageFrame.fromBuffers(7, new byte[] {1, 2, 3, 4, 50, 60}, 2, 2,
        new ByteBuffer[] {nv21, v, u}, 90);
    assertEquals(0, frame.planes[0].buffer.position());
    assertEquals(1, frame.planes[0].buffer.get(0));
    // The array holds V = 50 at byte 4 and U = 60 at byte 5, so plane 1 reading 60 and plane 2
    // reading 50 is the YUV_420_888 order of U, then V.
    assertEquals(60, frame.planes[1].buffer.get(0));
    assertEquals(50, frame.planes[2].buffer.get(0));
    // V and U alternate byte by byte, which gives a pixel stride of 2; the chroma row stride
    // equals the frame width of 2.
    assertEquals(2, frame.planes[2].pixelStride);
    assertEquals(2, frame.planes[1].rowStride);

    // A one-byte heap buffer in the second slot is refused, and so is the array of only two
    // buffers below.
    assertThrows(IllegalArgumentException.class, () -> ImageFrame.fromBuffers(0, new byte[6], 2,
        2, new ByteBuffer[] {nv21, ByteBuffer.allocate(1), u}, 0));
    assertThrows(IllegalArgumentException.class,
        () -> ImageFrame.fromBuffers(0, new byte[6], 2, 2, new ByteBuffer[] {nv21, v}, 0));
  }

  @Test
  public void fromImageRefusesFormatsOtherThanYuv420888() {
    Image jpeg = new Image() {
      @Override public int getFormat() { return ImageFormat.JPEG; }
      @Override public int getWidth() { return 2; }
      @Override public int getHeight() { return 2; }
      @Override public long getTimestamp() { return 0; }
      @Override public int getTransform() { return 0; }
      @Override public int getScalingMode() { return 0; }
      @Override public Plane[] getPlanes() { return new Plane[0]; }
      @Override public void close() {}
    };
    assertThrows(IllegalArgumentException.class, () -> ImageFrame.fromImage(jpeg, 0));
  }
}
