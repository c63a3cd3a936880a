// Stand-in for the obfuscated Cap'n Proto runtime: a struct list factory, handing on to org.capnproto.StructList.Factory.
package org.a;

import org.capnproto.StructList;

public final class O {
  final StructList.Factory<J, R> factory;

  public O(L factory) {
    this.factory = new StructList.Factory<>(factory);
  }
}
