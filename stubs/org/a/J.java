// Stand-in for the obfuscated Cap'n Proto runtime: a struct being built, handing on to org.capnproto.StructBuilder.
package org.a;

import org.capnproto.Data;
import org.capnproto.PrimitiveList;
import org.capnproto.SegmentBuilder;
import org.capnproto.SegmentReader;
import org.capnproto.StructBuilder;
import org.capnproto.Text;

public class J extends StructBuilder {
  protected final G a;
  protected final int b;
  protected final int c;
  protected final int d;
  protected final short e_2;

  public J(G a, int b, int c, int d, short e_2) {
    super((SegmentBuilder) a.segment, b, c, d, e_2);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e_2 = e_2;
  }

  protected final void a(int offset, boolean value) {
    _setBooleanField(offset, value);
  }

  protected final void a(int offset, short value) {
    _setShortField(offset, value);
  }

  protected final void a(int offset, int value) {
    _setIntField(offset, value);
  }

  protected final void a(int offset, long value) {
    _setLongField(offset, value);
  }

  protected final void a(int offset, float value) {
    _setFloatField(offset, value);
  }

  protected final short f(int offset) {
    return _getShortField(offset);
  }

  protected final Object a(L factory, int index, SegmentReader defaultSegment, int defaultOffset) {
    return _getPointerField(factory, index, defaultSegment, defaultOffset);
  }

  protected final M a(O factory, int index, SegmentReader defaultSegment, int defaultOffset) {
    return new M(_getPointerField(factory.factory, index, defaultSegment, defaultOffset));
  }

  protected final Object a(L factory, int index, int elementCount) {
    return _initPointerField(factory, index, elementCount);
  }

  protected final M a(O factory, int index, int elementCount) {
    return new M(_initPointerField(factory.factory, index, elementCount));
  }

  protected final B a(A factory, int index, int elementCount) {
    return new B(_initPointerField(PrimitiveList.Float.factory, index, elementCount));
  }

  protected final k a(j factory, int index, int elementCount) {
    return new k(_initPointerField(Data.factory, index, elementCount));
  }

  protected final void a(L factory, int index, R value) {
    _setPointerField(factory, index, value);
  }

  protected final void a(U factory, int index, X value) {
    _setPointerField(Text.factory, index, value.text);
  }

  protected final void a(j factory, int index, m value) {
    _setPointerField(Data.factory, index, value.data);
  }
}
