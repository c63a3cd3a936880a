/*
 * Adds nothing to R beyond a static block that queries Placeholder's desired assertion status
 * once, when this class initializes.
 */
package com.prideza.reality.schema.nested;

import org.a.H;
import org.a.R;

public final class ColorView extends R {
    static {
      Placeholder.class.desiredAssertionStatus();
    }

    ColorView(H data, int offsetWords, int dataSize,
            int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
}
	}
