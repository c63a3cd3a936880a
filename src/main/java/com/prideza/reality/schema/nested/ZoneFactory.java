/*
 * Constructs a ZoneNode for a G and a ZoneView for an H from the remaining parameters in order;
 * its no-argument a returns LinkSchema.TYPE_INFO, the schema whose FACTORY is a ZoneFactory.
 */
package com.prideza.reality.schema.nested;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class ZoneFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new ZoneNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new ZoneView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return LinkSchema.TYPE_INFO;
  }
}
