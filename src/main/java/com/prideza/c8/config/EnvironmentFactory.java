/*
 * Builds an Environment from G arguments and an EnvironmentReader from H arguments, forwarding
 * each argument unchanged. a() returns EnvironmentSchemas.schema.
 */
package com.prideza.c8.config;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class EnvironmentFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Environment(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new EnvironmentReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  @Override
  public final T a() {
    return EnvironmentSchemas.schema;
  }
}
