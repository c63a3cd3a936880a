/*
 * Adds nothing to R; CameraFactory's H overload builds it, passing its six arguments straight
 * through.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class CameraView extends R {
  CameraView(H data, int offsetWords, int dataSize,
             int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }
}
