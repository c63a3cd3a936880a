// Stand-in for the obfuscated Cap'n Proto runtime: a struct list being built, handing on to org.capnproto.StructList.Builder.
package org.a;

import org.capnproto.StructList;

public final class M {
  private final StructList.Builder<J> list;

  M(StructList.Builder<J> list) {
    this.list = list;
  }

  public final Object a(int index) {
    return list.get(index);
  }
}
