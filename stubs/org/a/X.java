// Stand-in for the obfuscated Cap'n Proto runtime: a Text value, handing on to org.capnproto.Text.Reader.
package org.a;

import org.capnproto.Text;

public final class X {
  final Text.Reader text;

  public X(String value) {
    this(new Text.Reader(value));
  }

  X(Text.Reader text) {
    this.text = text;
  }

  @Override
  public String toString() {
    // An unset Text reads as "".
    return text.size() == 0 ? "" : text.toString();
  }
}
