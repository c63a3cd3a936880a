/*
 * Adds nothing to R; SceneFactory's H overload builds it with its six arguments passed straight
 * through.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class SceneView extends R {
  SceneView(H data, int offsetWords, int dataSize,
             int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }

}
