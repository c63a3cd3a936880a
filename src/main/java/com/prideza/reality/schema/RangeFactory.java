package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

/**
 * Given a G, builds a Range; given an H, builds a RangeReader; a() returns the shared
 * RangeSchemas.schema.
 */
public final class RangeFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Range(arena, absOffset, bit, tableOffset, typeIndex);
  }

  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new RangeReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }

  @Override
  public final T a() {
    return RangeSchemas.schema;
  }
}
