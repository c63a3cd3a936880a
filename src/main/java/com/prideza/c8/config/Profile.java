/*
 * Exposes three nested objects by index: Report at 0, Settings at 1 and Environment at 2. Each
 * getter calls a with that type's factory and casts the result, so the cast requires that factory
 * to build the named type.
 */
package com.prideza.c8.config;

import org.a.G;
import org.a.J;

public final class Profile extends J {
  Profile(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  public final Report getReport() {
    return (Report) a(ReportSchemas.factory, 0, null, 0);
  }
  
  public final Settings getSettings() {
    return (Settings) a(SettingsSchemas.factory, 1, null, 0);
  }
  
  public final Environment getEnvironment() {
    return (Environment) a(EnvironmentSchemas.factory, 2, null, 0);
  }
}
