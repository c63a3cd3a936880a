/*
 * Environment.setPlatform stores these by ordinal, so reordering or inserting constants changes
 * the numbers it writes.
 */
package com.prideza.c8.config;

public enum Platform {
  UNKNOWN,
  C8,
  ARKIT,
  ARCORE,
  TANGO,
  REMOTE_ONLY,
  _NOT_IN_SCHEMA,
  ;
}
