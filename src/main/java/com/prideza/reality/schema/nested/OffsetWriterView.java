/*
 * Adds nothing to R; OffsetWriterFactory's H overload builds it, forwarding all six arguments.
 */
package com.prideza.reality.schema.nested;

import org.a.H;
import org.a.R;

public final class OffsetWriterView extends R {
	OffsetWriterView(H data, int offsetWords, int dataSize,
	             int pointerCount, short nestingLimit, int remaining) {
		super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
	  }

}
