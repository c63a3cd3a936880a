/*
 * Builds a SceneNode from a G or a SceneView from an H, forwarding the rest unchanged; its
 * no-argument a returns ShapeSchema.TYPE_INFO, the schema whose factory field holds a
 * SceneFactory.
 */
package com.prideza.reality.schema;

import org.a.G;
import org.a.H;
import org.a.L;
import org.a.T;

public final class SceneFactory extends L {
  @Override
  public final Object a(G data, int dataSize, int pointerCount, int offsetWords,
                                  short nestingLimit) {
    return new SceneNode(data, dataSize, pointerCount, offsetWords, nestingLimit);
  }

  @Override
  public final Object a(final H data, int offset, int dataSize,
                                 int pointerCount, short nestingLimit, int remaining) {
    return new SceneView(data, offset, dataSize, pointerCount, nestingLimit, remaining);
  }

  @Override
  public final T a() {
    return ShapeSchema.TYPE_INFO;
  }
}
