/*
 * Writes a VerificationStatus by ordinal at index 0, and writes message and details as strings.
 * Each string is wrapped in a new X and passed with U.a at index 0 or 1.
 */
package com.prideza.c8.config;

import org.a.G;
import org.a.J;
import org.a.U;
import org.a.X;

public final class Report extends J {
  Report(G arena, int absOffset, int bit, int tableOffset, short typeIndex) {
    super(arena, absOffset, bit, tableOffset, typeIndex);
  }
  
  public final void setStatus(VerificationStatus value) {
    a(0, (short) value.ordinal());
  }
  
  public final void setMessage(String value) {
    a(U.a, 0, new X(value));
  }
  
  public final void setDetails(String value) {
    a(U.a, 1, new X(value));
  }
}
