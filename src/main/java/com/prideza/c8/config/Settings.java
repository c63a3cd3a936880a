/*
 * Fills a settings record. getSnapshot fetches a TextStruct at index 1 through TextSchema.factory.
 * setName, setEndpoint, setToken and setRegion each wrap their string in a new X and pass it with
 * U.a at index 0, 2, 3 and 4 in turn, which leaves index 1 to the snapshot.
 */
package com.prideza.c8.config;

import com.prideza.reality.a.strings.TextSchema;
import com.prideza.reality.a.strings.TextStruct;
import org.a.G;
import org.a.J;
import org.a.U;
import org.a.X;

public final class Settings extends J {
  Settings(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  public final TextStruct getSnapshot() {
    return (TextStruct) a(TextSchema.factory, 1, null, 0);
  }
  
  public final void setName(String value) {
    a(U.a, 0, new X(value));
  }
  
  public final void setEndpoint(String value) {
    a(U.a, 2, new X(value));
  }
  
  public final void setToken(String value) {
    a(U.a, 3, new X(value));
  }
  
  public final void setRegion(String value) {
    a(U.a, 4, new X(value));
  }
}
