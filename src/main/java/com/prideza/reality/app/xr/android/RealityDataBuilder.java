/*
 * Collects a message and camera buffers through chained setters and turns them into a
 * RealityRequest, checking first that the combination of inputs is one the request path accepts.
 */
package com.prideza.reality.app.xr.android;

import java.nio.ByteBuffer;

import org.capnproto.MessageBuilder;

final class RealityDataBuilder {
  private MessageBuilder request;
  private ByteBuffer yPlane;
  private ByteBuffer uPlane;
  private ByteBuffer vPlane;
  private ByteBuffer tangoBuffer;

  public final RealityRequest build() {
    // Passes only when request is set and at most one of tangoBuffer and yPlane is set; for
    // example, request plus both buffers throws, and so does any call with no request.
    if ((request != null && (tangoBuffer == null || yPlane == null)) == false) {
      throw new RuntimeException("Attempting to build invlid RealityData.");
    }

    // The builder always passes null for the RGBA buffer.
    return new RealityRequest(request, yPlane, uPlane, vPlane, null, tangoBuffer);
  }

  public final RealityDataBuilder withYPlane(ByteBuffer yPlane) {
    this.yPlane = yPlane;
    return this;
  }

  public final RealityDataBuilder withRequest(MessageBuilder request) {
    this.request = request;
    return this;
  }

  public final RealityDataBuilder withUPlane(ByteBuffer uPlane) {
    this.uPlane = uPlane;
    return this;
  }

  public final RealityDataBuilder withVPlane(ByteBuffer vPlane) {
    this.vPlane = vPlane;
    return this;
  }

  public final RealityDataBuilder withTangoBuffer(ByteBuffer tangoBuffer) {
    this.tangoBuffer = tangoBuffer;
    return this;
  }
}
