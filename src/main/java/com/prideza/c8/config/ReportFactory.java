/*
 * Builds a Report from G arguments and a ReportReader from H arguments, with no argument changed.
 * a() returns ReportSchemas.schema, which triggers that class's initialization on first use.
 */
package com.prideza.c8.config;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class ReportFactory extends L {
  @Override
  public final Object a(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    return new Report(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  @Override
  public final Object a(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    return new ReportReader(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  @Override
  public final T a() {
    return ReportSchemas.schema;
  }
}
