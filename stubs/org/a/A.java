// Stand-in for the obfuscated Cap'n Proto runtime: the float list type; A.a hands on to org.capnproto.PrimitiveList.Float.factory.
package org.a;

public final class A {
  public static final A a = new A();

  private A() {}
}
