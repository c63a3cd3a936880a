// Stand-in for the obfuscated Cap'n Proto runtime: a Data value, handing on to org.capnproto.Data.Reader.
package org.a;

import org.capnproto.Data;

public final class m {
  final Data.Reader data;

  public m(byte[] value) {
    this(new Data.Reader(value));
  }

  m(Data.Reader data) {
    this.data = data;
  }
}
