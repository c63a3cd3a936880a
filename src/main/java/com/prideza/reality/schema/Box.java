/*
 * Fetches three PoseNode objects, at indexes 0, 1 and 2, all through PoseSchema.FACTORY. Each cast
 * requires that factory's G overload to build a PoseNode.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.J;

public final class Box extends J {
  Box(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  public final PoseNode getArCoreTexture() {
    return (PoseNode) a(PoseSchema.FACTORY, 0, null, 0);
  }
  
  public final PoseNode getYTexture() {
    return (PoseNode) a(PoseSchema.FACTORY, 1, null, 0);
  }
  
  public final PoseNode getUvTexture() {
    return (PoseNode) a(PoseSchema.FACTORY, 2, null, 0);
  }
}
