/*
 * Plugs Link into the L framework through three overrides. The G overload and the H overload each
 * pass their arguments unchanged to one constructor, and a() returns the shared type info. The
 * factory keeps no state, so one instance can serve every call.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

/**
 * Builds Link from a G and ShapeView from an H; its type info is LinkSchemas.schema, not one from
 * this package.
 */
public final class LinkFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    // Arguments are forwarded by position, so the parameter names here need not match Link's.
    return new Link(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new ShapeView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return LinkSchemas.schema;
  }
}
