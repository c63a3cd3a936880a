/*
 * Builds a Stream from G arguments and a StreamReader from H arguments, with every argument passed
 * through. a() returns StreamSchemas.schema, which initializes that holder class on first use.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class StreamFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Stream(arena, absOffset, bit, tableOffset, typeIndex);
  }

  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new StreamReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }

  @Override
  public final T a() {
    return StreamSchemas.schema;
  }
}
