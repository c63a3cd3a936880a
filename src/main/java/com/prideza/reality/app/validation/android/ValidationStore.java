/*
 * Abstracts where per-key verification results are kept, so ValidationChecker can read statuses
 * from any implementation, such as the SharedPreferences-backed AppKeyValidator.
 */
package com.prideza.reality.app.validation.android;

import com.prideza.c8.config.VerificationStatus;

public interface ValidationStore {
  /** Retrieves a stored {@link VerificationStatus} for the given app key. */
  VerificationStatus getStatus(String appKey);

  /** Assigns a {@link VerificationStatus} to the given app key. */
  void setStatus(String appKey, VerificationStatus status);
}
