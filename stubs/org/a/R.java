// Stand-in for the obfuscated Cap'n Proto runtime: a struct being read, handing on to org.capnproto.StructReader.
package org.a;

import java.nio.ByteBuffer;

import org.capnproto.Data;
import org.capnproto.SegmentReader;
import org.capnproto.StructReader;
import org.capnproto.Text;

public class R extends StructReader {
  public R(H segment, int data, int pointers, int dataSize, short pointerCount, int nestingLimit) {
    super(segment.segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }

  protected final boolean a(int offset) {
    return _getBooleanField(offset);
  }

  protected final short b(int offset) {
    return _getShortField(offset);
  }

  protected final int c(int offset) {
    return _getIntField(offset);
  }

  protected final long d(int offset) {
    return _getLongField(offset);
  }

  protected final float e(int offset) {
    return _getFloatField(offset);
  }

  protected final boolean f(int index) {
    return _pointerFieldIsNull(index);
  }

  protected final Object a(L factory, int index, SegmentReader defaultSegment, int defaultOffset) {
    return _getPointerField(factory, index, defaultSegment, defaultOffset);
  }

  protected final P a(O factory, int index, SegmentReader defaultSegment, int defaultOffset) {
    return new P(_getPointerField(factory.factory, index, defaultSegment, defaultOffset));
  }

  protected final X a(U factory, int index, ByteBuffer defaultBuffer, int offset, int size) {
    return new X(_getPointerField(Text.factory, index, defaultBuffer, offset, size));
  }

  protected final m a(j factory, int index, ByteBuffer defaultBuffer, int offset, int size) {
    return new m(_getPointerField(Data.factory, index, defaultBuffer, offset, size));
  }
}
