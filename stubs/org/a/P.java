// Stand-in for the obfuscated Cap'n Proto runtime: a struct list being read, handing on to org.capnproto.StructList.Reader.
package org.a;

import org.capnproto.StructList;

public final class P {
  final StructList.Reader<R> list;

  P(StructList.Reader<R> list) {
    this.list = list;
  }
}
