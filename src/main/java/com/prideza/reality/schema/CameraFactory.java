/*
 * Picks the Camera pair from the argument type: the G overload of a builds a CameraNode and the H
 * overload a CameraView, each taking its parameters in the order received, while the no-argument a
 * returns CameraSchema.TYPE_INFO.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class CameraFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new CameraNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new CameraView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return CameraSchema.TYPE_INFO;
  }
}
