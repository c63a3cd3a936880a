/*
 * Sends one analytics record per intent as the body of an HTTP POST, on the IntentService worker
 * thread, and never touches the record otherwise.
 */
package com.prideza.reality.app.analytics.android;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Uploads one analytics record, off the main thread, to the address set in ENDPOINT_PROPERTY. */
public class XRAnalyticsIntentService extends IntentService {

  private static final String ENDPOINT_PROPERTY = "com.prideza.reality.app.analytics.ENDPOINT";

  public XRAnalyticsIntentService() {
    super("XRAnalyticsIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // With no address set, or no record, nothing is sent.
    String endpoint = System.getProperty(ENDPOINT_PROPERTY);
    byte[] data = intent.getByteArrayExtra("com.prideza.reality.app.analytics.android.LogData");
    if (endpoint == null || data == null) {
      return;
    }

    HttpURLConnection urlConnection = null;
    try {
      urlConnection = (HttpURLConnection) new URL(endpoint).openConnection();
      urlConnection.setRequestMethod("POST");
      // Connecting may take up to 15 seconds; no read timeout is set here.
      urlConnection.setConnectTimeout(15000);
      urlConnection.setDoOutput(true);
      // Fixed-length streaming sends the exact body size up front instead of buffering the body
      // first.
      urlConnection.setFixedLengthStreamingMode(data.length);
      urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
      OutputStream out = urlConnection.getOutputStream();
      out.write(data);
      out.close();
      // Reading the response code completes the request and waits for the server's reply; the code
      // itself is not checked.
      urlConnection.getResponseCode();
    } catch (IOException ex) {
      // A network failure is logged and the record is dropped; nothing retries it.
      Log.w("XrSdkJava", ex);
    } finally {
      if (urlConnection != null) {
        // Runs on every path once a connection was opened, including after an exception.
        urlConnection.disconnect();
      }
    }
  }
}
