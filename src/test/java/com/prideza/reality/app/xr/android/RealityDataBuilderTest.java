/*
 * Checks RealityDataBuilder's build rules. A Tango buffer combined with a Y plane is refused, and
 * so is a build with no request. A request with either a Tango buffer or all three YUV planes
 * builds and keeps the very buffer it was given.
 */
package com.prideza.reality.app.xr.android;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.capnproto.MessageBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealityDataBuilderTest {
  @Test
  public void refusesTangoWithYPlaneOrNoRequest() {
    ByteBuffer buffer = ByteBuffer.allocateDirect(4);
    MessageBuilder message = new MessageBuilder();
    assertThrows(RuntimeException.class, () -> new RealityDataBuilder().withRequest(message)
        .withTangoBuffer(buffer).withYPlane(buffer).build());
    assertThrows(RuntimeException.class,
        () -> new RealityDataBuilder().withYPlane(buffer).build());
    // assertSame shows the buffer is kept as the same object, not replaced with a copy.
    assertSame(buffer,
        new RealityDataBuilder().withRequest(message).withTangoBuffer(buffer).build().tangoBuffer);
    assertSame(buffer, new RealityDataBuilder().withRequest(message).withYPlane(buffer)
        .withUPlane(buffer).withVPlane(buffer).build().vPlane);
  }
}
