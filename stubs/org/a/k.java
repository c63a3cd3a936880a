// Stand-in for the obfuscated Cap'n Proto runtime: a Data value being built, handing on to org.capnproto.Data.Builder.
package org.a;

import org.capnproto.Data;

public final class k {
  final Data.Builder data;

  k(Data.Builder data) {
    this.data = data;
  }
}
