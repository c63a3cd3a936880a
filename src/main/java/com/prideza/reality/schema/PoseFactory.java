/*
 * Routes construction by argument type: a G goes to a PoseNode, an H to a PoseView, with every
 * other parameter forwarded in the order received; the no-argument a answers with
 * PoseSchema.TYPE_INFO.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class PoseFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new PoseNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new PoseView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return PoseSchema.TYPE_INFO;
  }
}
