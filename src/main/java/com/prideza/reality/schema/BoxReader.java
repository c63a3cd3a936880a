package com.prideza.reality.schema;

import org.a.H;
import org.a.R;

public final class BoxReader extends R {
  BoxReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }

  /**
   * The reader's first item is index 1, which Box reaches through getYTexture; index 0 is not read
   * here.
   */
  public final boolean hasYTexture() {
    return !f(1);
  }

  public final PoseView getYTexture() {
    return (PoseView) a(PoseSchema.FACTORY, 1, null, 0);
  }

  public final boolean hasUvTexture() {
    return !f(2);
  }

  public final PoseView getUvTexture() {
    return (PoseView) a(PoseSchema.FACTORY, 2, null, 0);
  }
}
