/*
 * An R subclass without accessors, created by SectionFactory; it only passes its constructor
 * arguments on to R.
 */
package com.prideza.reality.schema.section;

import org.a.H;
import org.a.R;

public final class SectionView extends R {
  SectionView(H data, int offsetWords, int dataSize,
             int pointerCount, short nestingLimit, int remaining) {
    super(data, offsetWords, dataSize, pointerCount, nestingLimit, remaining);
  }
}
