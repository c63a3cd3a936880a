// Stand-in for the obfuscated Cap'n Proto runtime: a float list being built, handing on to org.capnproto.PrimitiveList.Float.Builder.
package org.a;

import org.capnproto.PrimitiveList;

public final class B {
  private final PrimitiveList.Float.Builder list;

  B(PrimitiveList.Float.Builder list) {
    this.list = list;
  }

  public final void a(int index, float value) {
    list.set(index, value);
  }
}
