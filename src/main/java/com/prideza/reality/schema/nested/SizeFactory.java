/*
 * Chooses SizeNode for a G argument and SizeView for an H argument, each constructed from the rest
 * in the order received; the no-argument a returns SizeSchema.TYPE_INFO.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class SizeFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new SizeNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new SizeView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return SizeSchema.TYPE_INFO;
  }

}
