package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class MarkerView extends R {
  MarkerView(H data, int offsetWords, int dataSize,
             int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }

  public final boolean isAbsent() {
    return f(0);
  }
  /**
   * Uses the same index 0 and BoxSchemas.FACTORY as MarkerNode.getTextures; isAbsent tests that same
   * index.
   */
  public final BoxReader getTextures() {
    return (BoxReader) a(BoxSchemas.FACTORY, 0, null, 0);
  }
}
