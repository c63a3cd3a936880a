/*
 * Reads a session record by index. Each boolean check returns the negation of f at the index its
 * paired getter reads: 0 for the target, 3 for the tracker, 4 for the link and 6 for the anchor.
 * Calibration at index 1 and the label at index 2 have no check. Every object getter casts what a
 * returns, so the cast requires the named factory to build that reader type.
 */
package com.prideza.reality.schema;

import com.prideza.reality.schema.nested.SizeSchema;
import com.prideza.reality.schema.nested.SizeView;
import org.a.H;
import org.a.R;
import org.a.U;
import org.a.X;

public final class SessionReader extends R {
  SessionReader(H arenaRef, int tableOffset, int bit, int structOffset, short typeId, int elementIndex) {
    super(arenaRef, tableOffset, bit, structOffset, typeId, elementIndex);
  }
  
  public final boolean isIdle() {
    return !f(0);
  }
  
  public final TargetReader getTarget() {
    return (TargetReader) a(TargetSchemas.factory, 0, null, 0);
  }
  
  public final SizeView getCalibration() {
    return (SizeView) a(SizeSchema.FACTORY, 1, null, 0);
  }
  
  /**
   * Calls the five-argument a overload with U.a, which returns X directly, so no cast is needed.
   */
  public final X getLabel() {
    return a(U.a, 2, null, 0, 0);
  }
  
  public final boolean isLocked() {
    return !f(3);
  }
  
  public final TrackerReader getTracker() {
    return (TrackerReader) a(TrackerSchema.FACTORY, 3, null, 0);
  }
  
  public final boolean isPending() {
    return !f(4);
  }
  
  public final ShapeView getLink() {
    return (ShapeView) a(LinkSchemas.factory, 4, null, 0);
  }
  
  /**
   * hasAnchor pairs with getAnchor at index 6; index 5 is never read here.
   */
  public final boolean hasAnchor() {
    return !f(6);
  }
  
  public final AnchorReader getAnchor() {
    return (AnchorReader) a(AnchorSchemas.factory, 6, null, 0);
  }
}
