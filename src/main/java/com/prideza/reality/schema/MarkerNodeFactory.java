/*
 * Gives the L framework its marker hooks. Each a overload passes all of its arguments in order to
 * one constructor, and a() returns the shared MarkerSchema.TYPE_INFO, so one stateless instance
 * can serve every caller.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

/**
 * Builds MarkerNode from a G and MarkerView from an H, both tagged with MarkerSchema.TYPE_INFO.
 */
public final class MarkerNodeFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    // Arguments are forwarded by position, not by name.
    return new MarkerNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new MarkerView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return MarkerSchema.TYPE_INFO;
  }
}
