// Stand-in for the obfuscated Cap'n Proto runtime: a struct's size, handing on to org.capnproto.StructSize.
package org.a;

import org.capnproto.StructSize;

public final class T {
  final StructSize size;

  public T(short data, short pointers) {
    size = new StructSize(data, pointers);
  }
}
