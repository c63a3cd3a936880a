/*
 * Validates an app key by combining a local signature check with a server verdict cached in
 * private SharedPreferences. validate asks ValidationChecker first and, if that fails and the
 * service resolves, hands the key to a background service. verifyRemotely performs the HTTPS GET
 * and maps the reply to a small code. getStatus and setStatus keep each key's status beside an
 * expiry fifteen minutes out, and stale entries are dropped when read.
 */
package com.prideza.reality.app.validation.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.prideza.c8.config.VerificationStatus;
import com.prideza.c8.util.SupportUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class AppKeyValidator implements ValidationStore {

  private static final String PREFS_APP_KEYS = "com.prideza.validation.appkey";
  private static final String ENDPOINT_URL = "https://console.xrvendor.example/public/verify/%s";
  /**
   * Preference keys are formed per app key; for example, key abc gives abc_status and
   * abc_expiration.
   */
  private static final String KEY_STATUS = "%s_status";
  private static final String KEY_EXPIRATION = "%s_expiration";

  private static AppKeyValidator instance;

  private SharedPreferences prefs;

  private AppKeyValidator(Context c) {
    this.prefs = c.getSharedPreferences(PREFS_APP_KEYS, Context.MODE_PRIVATE);
  }

  /**
   *  Checks the expiration date of the key and determines if its API status should be refreshed.
   */
  private VerificationStatus resolveStatus(String appKey, long now) {
    // Order matters: an empty key returns MISSING before any lookup, an absent status entry
    // returns UNKNOWN, and only a stored, unexpired entry yields its saved value.
    if (SupportUtils.isNullOrEmpty(appKey)) {
      return VerificationStatus.MISSING;
    }

    String keyStatus = statusKey(appKey);
    if (!prefs.contains(keyStatus)) {
      return VerificationStatus.UNKNOWN;
    }

    String keyExpiration = expirationKey(appKey);
    // A missing expiration defaults to 0, so it always counts as expired; for example, with expiry
    // stored at 1,000,000 ms, a read at 1,000,001 clears both entries.
    boolean expired = now > prefs.getLong(keyExpiration, 0);
    if (!expired) {
      String expirationDate = expirationKey(appKey);
      String statusStr = prefs.getString(keyStatus, null);
      VerificationStatus status = VerificationStatus.UNKNOWN;
      try {
        // A stored name that matches no enum constant throws IllegalArgumentException, so the
        // entries are removed and UNKNOWN is returned.
        status = Enum.valueOf(VerificationStatus.class, statusStr);
      } catch (IllegalArgumentException ex) {
        // If an error occurs the status is marked as unknown.
        clearStatus(appKey);
      }
      return status;
    }

    // Expired, clear the values from the prefs
    clearStatus(appKey);
    return VerificationStatus.UNKNOWN;
  }

  /**
   * Lazily creates the process-wide instance; the Context opens the preferences only on the first
   * call, and later contexts are ignored.
   */
  public static AppKeyValidator getInstance(Context c) {
    if (instance == null) {
      instance = new AppKeyValidator(c);
    }
    return instance;
  }

  /**
   * Checks the appKey locally and, if it is not valid, schedules a remote validation.
   */
  public static void validate(Context c, String appKey) {
    AppKeyValidator validator = getInstance(c);
    ValidationChecker checker = ValidationChecker.create(c, validator);
    if (checker.isValid(appKey)) {
      return;
    }

    // If the service cannot be resolved, nothing is scheduled and the key stays unverified until a
    // later call.
    if (SupportUtils.canResolveService(c)) {
      // Android O and later enqueue the work instead of calling startService; both paths pass the
      // key in the same extra.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent intent = new Intent(c, XRAppValidationService.class);
        intent.putExtra("com.prideza.reality.app.validation.APPKEY", appKey);
        XRAppValidationService.enqueueWork(c, intent);
      } else {
        Intent intent = new Intent(c, XRAppValidationIntentService.class);
        intent.putExtra("com.prideza.reality.app.validation.APPKEY", appKey);
        c.startService(intent);
      }
    }
  }

  /**
   * Checks remote endpoints to resolve AppKey state to allow application to proceed.
   *
   * @param appKey Key to validate with server
   * @return 0 -> noop, 1 -> API Valid, 2 -> API Invalid
   */
  static int verifyRemotely(String appKey) {
    // Any caught exception leaves response at 0, so a network or TLS setup failure reads as no-op
    // rather than invalid.
    HttpsURLConnection urlConnection = null;
    int response = 0;
    try {
      String encodedKey = URLEncoder.encode(appKey, "UTF-8");
      // A system property can override the endpoint template, which must contain one %s to receive
      // the URL-encoded key.
      String urlString = String.format(
          System.getProperty("com.prideza.validation.endpoint", ENDPOINT_URL), encodedKey);
      URL url = new URL(urlString);
      urlConnection = (HttpsURLConnection) url.openConnection();
      urlConnection.setRequestMethod("GET");
      // Bound the connect time so the request cannot block indefinitely.
      urlConnection.setConnectTimeout(15000);

      // Uses a TLS context built with default key and trust managers and a new SecureRandom for
      // this connection's sockets.
      SSLContext sc = SSLContext.getInstance("TLS");
      sc.init(null, null, new SecureRandom());
      urlConnection.setSSLSocketFactory(sc.getSocketFactory());

      // Verify that the key associated with the app package is approved for the app.
      response = urlConnection.getResponseCode();
      String.format("Response Code %d", response);
      // Maps HTTP 200 to 1 (valid), 403 to 2 (invalid), and every other status to 0.
      if (response == HttpURLConnection.HTTP_OK) {
        response = 1;
      } else if (response == HttpURLConnection.HTTP_FORBIDDEN) {
        response = 2;
      } else {
        response = 0;
      }
    } catch (IOException ex) {
      Log.w("XrSdkJava", ex);
    } catch (KeyManagementException | NoSuchAlgorithmException ex) {
      Log.w("XrSdkJava", ex);
    } finally {
      if (urlConnection != null) {
        // Make sure the underlying socket is closed.
        urlConnection.disconnect();
      }
    }
    return response;
  }

  private void clearStatus(String appKey) {
    String keyStatus = statusKey(appKey);
    String keyExpiration = expirationKey(appKey);
    prefs.edit().remove(keyStatus).remove(keyExpiration).commit();
  }

  private static String statusKey(String appKey) {
    return String.format(KEY_STATUS, appKey);
  }

  private static String expirationKey(String appKey) {
    return String.format(KEY_EXPIRATION, appKey);
  }

  @Override
  public final VerificationStatus getStatus(String appKey) {
    return resolveStatus(appKey, System.currentTimeMillis());
  }

  @Override
  public final void setStatus(String appKey, VerificationStatus status) {
    // Magic number: 15 minutes
    long expires = System.currentTimeMillis() + (15 * 60 * 1000);
    String keyStatus = statusKey(appKey);
    String keyExpiration = expirationKey(appKey);
    prefs.edit().putString(keyStatus, status.name()).putLong(keyExpiration, expires).commit();
  }
}
