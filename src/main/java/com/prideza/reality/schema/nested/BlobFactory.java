/*
 * A G argument yields a BlobNode and an H argument a BlobView, each built from the other
 * parameters in the order received; the no-argument a returns BlobSchema.TYPE_INFO.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class BlobFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new BlobNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new BlobView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return BlobSchema.TYPE_INFO;
  }
}
