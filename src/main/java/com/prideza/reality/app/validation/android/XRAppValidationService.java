/*
 * Rechecks the app key from the start intent on a new thread for each start command, then stops
 * the service for that start.
 */
package com.prideza.reality.app.validation.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Verifies an app key with the server on a worker thread (API 26 and above). */
public class XRAppValidationService extends Service {
  public static void enqueueWork(Context c, Intent work) {
    c.startService(work);
  }

  @Override
  public int onStartCommand(final Intent intent, int flags, final int startId) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        KeyRecheckTask.verify(AppKeyValidator.getInstance(XRAppValidationService.this),
            intent.getStringExtra("com.prideza.reality.app.validation.APPKEY"));
        // stopSelf(startId) stops the service only if no later start has arrived, so overlapping
        // starts keep it alive until the newest one finishes.
        stopSelf(startId);
      }
    }, "XRAppValidation").start();
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
