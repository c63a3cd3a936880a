/*
 * Rechecks the app key from the start intent's APPKEY extra on the IntentService worker thread,
 * using the process-wide AppKeyValidator.
 */
package com.prideza.reality.app.validation.android;

import android.app.IntentService;
import android.content.Intent;

/** Verifies an app key with the server on the service's worker thread (below API 26). */
public class XRAppValidationIntentService extends IntentService {
  public XRAppValidationIntentService() {
    super("XRAppValidationIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // An intent without the extra passes a null key.
    KeyRecheckTask.verify(AppKeyValidator.getInstance(this),
        intent.getStringExtra("com.prideza.reality.app.validation.APPKEY"));
  }
}
