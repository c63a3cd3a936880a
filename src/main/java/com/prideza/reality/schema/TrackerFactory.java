/*
 * Builds a TrackerNode from G arguments and a TrackerReader from H arguments. a() returns
 * TrackerSchema.TYPE_INFO, which triggers TrackerSchema's class initialization on the first call.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class TrackerFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new TrackerNode(arena, absOffset, bit, tableOffset, typeIndex);
  }

  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new TrackerReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }

  @Override
  public final T a() {
    return TrackerSchema.TYPE_INFO;
  }
}
