// Stand-in for the obfuscated Cap'n Proto runtime: the Data pointer type; j.a hands on to org.capnproto.Data.factory.
package org.a;

public final class j {
  public static final j a = new j();

  private j() {}
}
