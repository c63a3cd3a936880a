/*
 * Reports visibility and lock state by returning a(2) and a(3) directly, without the negation
 * SessionReader applies to f.
 */
package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class TargetReader extends R {
  TargetReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  public final boolean isVisible() {
    return a(2);
  }
  
  public final boolean isLocked() {
    return a(3);
  }
}
