/*
 * Decides whether an app key may be used by checking an embedded SHA-1 signature against the
 * package name and consulting the cached status in a ValidationStore. When the key is marked
 * invalid or its signature fails, it posts a KeyRecheckTask to the main thread so the server is
 * asked again.
 */
package com.prideza.reality.app.validation.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prideza.c8.config.VerificationStatus;
import com.prideza.c8.util.SupportUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

final class ValidationChecker {
  Context context;
  ValidationStore store;

  private ValidationChecker(Context c, ValidationStore store) {
    this.context = c;
    this.store = store;
  }

  static ValidationChecker create(Context c, ValidationStore store) {
    return new ValidationChecker(c, store);
  }

  /**
   * A SupportUtils built from a 62-character alphabet turns the key into bytes. The last 20 bytes
   * must equal the SHA-1 of the rest followed by the package name bytes. A result of exactly 20
   * bytes has no payload and fails.
   */
  private static boolean verifySignature(String pkgName, String appKey) {
    String alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    SupportUtils c = new SupportUtils(alphabet);
    byte[] decoded = c.encode(appKey);
    // Verify that the payload has a reasonable size that contains a SHA "reasonable" signature
    // The signature is verified by taking the payload appended with package name and performing
    // a SHA1 digest.
    if (decoded.length > 20) {
      byte[] payload = Arrays.copyOfRange(decoded, 0, decoded.length - 20);
      byte[] sig = Arrays.copyOfRange(decoded, decoded.length - 20, decoded.length);
      try {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(payload);
        md.update(pkgName.getBytes());
        byte[] dig = md.digest();
        return Arrays.equals(dig, sig);
      } catch (NoSuchAlgorithmException ex) {
        Log.w("XrSdkJava", ex.toString());
      }
    }
    return false;
  }

  /**
   * Returns false if the key's signature is valid but the server has not confirmed the key;
   * otherwise returns true, scheduling a remote re-check when needed.
   */
  public boolean isValid(String appKey) {
    VerificationStatus apiState = store.getStatus(appKey);

    String pkgName = context.getPackageName();

    // The api is verified remotely if any of the following conditions are met:
    // The api is marked as invalid.
    // The api was verified to not contain the correct signature
    if (apiState == VerificationStatus.SERVER_INVALID || !verifySignature(pkgName, appKey)) {
      //Cascade request to server to verify key status and update cache
      Handler uiHandler = new Handler(Looper.getMainLooper());
      uiHandler.post(new KeyRecheckTask(this, appKey));
    } else if (store.getStatus(appKey) != VerificationStatus.SERVER_VALID) {
      // key signature was valid, but the response was not verified by the server endpoint.
      return false;
    }

    return true;
  }
}
