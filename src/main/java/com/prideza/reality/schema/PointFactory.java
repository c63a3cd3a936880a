package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

/**
 * Given a G, builds a Point; given an H, builds a PointReader; a() returns the shared
 * PointSchemas.schema.
 */
public final class PointFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Point(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new PointReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  @Override
  public final T a() {
    return PointSchemas.schema;
  }
}
