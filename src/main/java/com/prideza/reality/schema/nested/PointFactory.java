/*
 * Each overload forwards its parameters unchanged and in the received order to the matching
 * package-private constructor, so the object holds exactly the values passed in; PointSchema keeps
 * one shared instance in FACTORY.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

/**
 * The view side is PointView and the builder side is PointNode, both tagged with
 * PointSchema.TYPE_INFO.
 */
public final class PointFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new PointNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new PointView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return PointSchema.TYPE_INFO;
  }
}
