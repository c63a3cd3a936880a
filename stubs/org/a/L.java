// Stand-in for the obfuscated Cap'n Proto runtime: a struct factory, handing on to org.capnproto.StructFactory.
package org.a;

import org.capnproto.SegmentBuilder;
import org.capnproto.SegmentReader;
import org.capnproto.StructFactory;
import org.capnproto.StructSize;

public abstract class L extends StructFactory<J, R> {
  public abstract Object a(G segment, int data, int pointers, int dataSize, short pointerCount);

  public abstract Object a(
      H segment, int data, int pointers, int dataSize, short pointerCount, int nestingLimit);

  public abstract T a();

  @Override
  public final J constructBuilder(
      SegmentBuilder segment, int data, int pointers, int dataSize, short pointerCount) {
    return (J) a(new G(segment), data, pointers, dataSize, pointerCount);
  }

  @Override
  public final R constructReader(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    return (R) a(new H(segment), data, pointers, dataSize, pointerCount, nestingLimit);
  }

  @Override
  public final StructSize structSize() {
    return a().size;
  }

  @Override
  public final R asReader(J builder) {
    return constructReader(builder.a.segment, builder.b, builder.c, builder.d, builder.e_2,
        Integer.MAX_VALUE);
  }
}
