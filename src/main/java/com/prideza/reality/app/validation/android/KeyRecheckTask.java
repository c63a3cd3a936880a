/*
 * Checks an app key with the server and writes the answer into the ValidationStore held by the
 * checker. run returns at once when the network is down. Otherwise it hands the blocking call to a
 * new KeyRecheck thread, so whatever runs the task is not held up.
 */
package com.prideza.reality.app.validation.android;

import com.prideza.c8.config.VerificationStatus;
import com.prideza.c8.util.SupportUtils;

/** Re-checks an app key with the server off the main thread and updates the cached status. */
final class KeyRecheckTask implements Runnable {
  private final ValidationChecker checker;
  private final String appKey;

  KeyRecheckTask(ValidationChecker checker, String appKey) {
    this.checker = checker;
    this.appKey = appKey;
  }

  @Override
  public void run() {
    if (!SupportUtils.isNetworkAvailable(checker.context)) {
      return;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        verify(checker.store, appKey);
      }
    }, "KeyRecheck").start();
  }

  /** Asks the server and stores 1 -> SERVER_VALID, 2 -> SERVER_INVALID, 0 -> nothing. */
  static void verify(ValidationStore store, String appKey) {
    int response = AppKeyValidator.verifyRemotely(appKey);
    // Any answer other than 1 or 2 leaves the stored status as it was.
    if (response == 1) {
      store.setStatus(appKey, VerificationStatus.SERVER_VALID);
    } else if (response == 2) {
      store.setStatus(appKey, VerificationStatus.SERVER_INVALID);
    }
  }
}
