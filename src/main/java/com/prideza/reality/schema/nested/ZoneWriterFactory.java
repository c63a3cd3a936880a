/*
 * Produces a ZoneWriter for a G argument and a ZoneWriterView for an H argument, passing the other
 * parameters through unchanged; the no-argument a returns ZoneSchema.TYPE_INFO.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class ZoneWriterFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new ZoneWriter(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new ZoneWriterView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return ZoneSchema.TYPE_INFO;
  }
}
