/*
 * Holds TYPE_INFO, the shared BlobFactory and listFactory, an O built once from that FACTORY and
 * kept in a public field.
 */
package com.prideza.reality.schema.nested;

import org.a.O;
import org.a.T;

public final class BlobSchema {

  public static final T TYPE_INFO  =
      new T((short) 2, (short) 0);
  public static final BlobFactory FACTORY = new BlobFactory();
  public static final O listFactory = new O(FACTORY);
}
