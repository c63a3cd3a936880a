/*
 * Builds an Anchor from G arguments and an AnchorReader from H arguments, forwarding each argument
 * unchanged. a() returns AnchorSchemas.schema, which initializes that class on its first read.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class AnchorFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Anchor(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new AnchorReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  @Override
  public final T a() {
    return AnchorSchemas.schema;
  }
}
