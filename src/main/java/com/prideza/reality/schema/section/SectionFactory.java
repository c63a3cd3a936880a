/*
 * Hooks Section into the L framework: the G overload builds a Section, the H overload builds a
 * SectionView, and a() returns SectionSchema.TYPE_INFO. All arguments pass through by position,
 * unchanged.
 */
package com.prideza.reality.schema.section;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class SectionFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new Section(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new SectionView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return SectionSchema.TYPE_INFO;
  }
}
