/*
 * Reads a stream record: the label as X through U.a at index 0, a ZoneView at index 1 through the
 * nested LinkSchema.FACTORY, and a float scale returned by e(0).
 */
package com.prideza.reality.schema;

import com.prideza.reality.schema.nested.LinkSchema;
import com.prideza.reality.schema.nested.ZoneView;
import org.a.H;
import org.a.R;
import org.a.U;
import org.a.X;

public final class StreamReader extends R {
  StreamReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }

  public final X getLabel() {
    return a(U.a, 0, null, 0, 0);
  }

  public final ZoneView getRange() {
    return (ZoneView) a(LinkSchema.FACTORY, 1, null, 0);
  }

  public final float getScale() {
    return e(0);
  }
}
