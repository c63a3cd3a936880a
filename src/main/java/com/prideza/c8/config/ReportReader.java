/*
 * Adds nothing to R. The constructor forwards all six arguments so ReportFactory's H overload can
 * build it.
 */
package com.prideza.c8.config;

import org.a.H;
import org.a.R;

public final class ReportReader extends R {
  ReportReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
}
