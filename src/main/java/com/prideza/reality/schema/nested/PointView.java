/*
 * An R subclass that adds nothing and passes its six constructor arguments to R in the same order.
 */
package com.prideza.reality.schema.nested;

import org.a.H;
import org.a.R;

/**
 * No accessors; PointFactory creates it as the view side of PointNode.
 */
public final class PointView extends R {
  PointView(H data, int offsetWords, int dataSize,
             int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }
}
