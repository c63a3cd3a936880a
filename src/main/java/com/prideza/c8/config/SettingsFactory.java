/*
 * Builds a Settings from G arguments and a SettingsReader from H arguments, passing every argument
 * through. a() returns SettingsSchemas.schema, which initializes that holder class the first time
 * it is read.
 */
package com.prideza.c8.config;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class SettingsFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Settings(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new SettingsReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  @Override
  public final T a() {
    return SettingsSchemas.schema;
  }
}
