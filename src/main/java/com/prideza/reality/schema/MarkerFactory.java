/*
 * Builds a Marker from G arguments and a MarkerReader from H arguments, with the arguments
 * unchanged. a() returns MarkerSchemas.schema, which initializes that holder class the first time
 * it is read.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class MarkerFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Marker(arena, absOffset, bit, tableOffset, typeIndex);
  }

  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new MarkerReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }

  @Override
  public final T a() {
    return MarkerSchemas.schema;
  }
}
