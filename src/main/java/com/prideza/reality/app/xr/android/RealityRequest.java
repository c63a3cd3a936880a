/*
 * Holds one frame's inputs for a reality request; XRAndroid.executeRealityRequest uses the tango
 * buffer first, then the RGBA buffer, and otherwise the three YUV planes.
 */
package com.prideza.reality.app.xr.android;

import java.nio.ByteBuffer;

import org.capnproto.MessageBuilder;

/** Bundles all data needed for a reality request. */
final class RealityRequest {
  public final MessageBuilder request;
  public final ByteBuffer yPlane;
  public final ByteBuffer uPlane;
  public final ByteBuffer vPlane;
  public final ByteBuffer rgbaBuffer;
  public final ByteBuffer tangoBuffer;

  /**
   * Fields are stored exactly as given, with no null checks.
   */
  RealityRequest(
      MessageBuilder request,
      ByteBuffer yPlane,
      ByteBuffer uPlane,
      ByteBuffer vPlane,
      ByteBuffer rgbaBuffer,
      ByteBuffer tangoBuffer) {
    this.request = request;
    this.yPlane = yPlane;
    this.uPlane = uPlane;
    this.vPlane = vPlane;
    this.rgbaBuffer = rgbaBuffer;
    this.tangoBuffer = tangoBuffer;
  }
}
