/*
 * Reads the indices PoseNode's setters write: a long texture id at index 0 through d, and int
 * width and height at indices 2 and 3 through c.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

/**
 * Pose view class
 */
public final class PoseView extends R {
  PoseView(H data, int offsetWords, int dataSize,
           int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }

  public final long getTextureId() {
    return d(0);
  }
  public final int getWidth() {
    return c(2);
  }
  public final int getHeight() {
    return c(3);
  }
}
