// Stand-in for the obfuscated Cap'n Proto runtime: the Text pointer type; U.a hands on to org.capnproto.Text.factory.
package org.a;

public final class U {
  public static final U a = new U();

  private U() {}
}
