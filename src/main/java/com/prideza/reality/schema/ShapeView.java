/*
 * Adds two readers to R for index 0: getKind returns a P through StreamSchemas.listFactory,
 * passing null and 0 after the index, and isAbsent returns the boolean from f(0).
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.P;
import org.a.R;

public final class ShapeView extends R {
    ShapeView(H data, int offsetWords, int dataSize,
              int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }

  /**
   * Tests index 0, the same index getKind reads through StreamSchemas.listFactory.
   */
  public final boolean isAbsent() {
    return f(0);
  }
  
  public final P getKind() {
    return a(StreamSchemas.listFactory, 0, null, 0);
  }
}
