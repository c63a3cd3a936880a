/*
 * Report.setStatus stores these by ordinal, so the order of the constants fixes the stored values.
 */
package com.prideza.c8.config;

public enum VerificationStatus {
  UNKNOWN,
  SERVER_INVALID,
  SERVER_VALID,
  MISSING,
  _NOT_IN_SCHEMA,
  ;
}
