/*
 * Checks AppKeyValidator against a local licence server. A resumed XRAndroid and both validation
 * services send the key for a server check and store the refusal as SERVER_INVALID. Stored
 * verdicts expire after fifteen minutes, and an unreadable stored status is dropped.
 * ValidationChecker passes a key while leaving work on the main looper. The endpoint property
 * points requests at the local server, and setUp and tearDown reset the singleton through
 * reflection so no test sees another's state.
 */
package com.prideza.reality.app.validation.android;

import static com.prideza.c8.config.VerificationStatus.MISSING;
import static com.prideza.c8.config.VerificationStatus.SERVER_INVALID;
import static com.prideza.c8.config.VerificationStatus.UNKNOWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.ar.core.ArCoreApk;
import com.prideza.c8.config.VerificationStatus;
import com.prideza.c8.util.SupportUtils;
import com.prideza.example.HostConfig;
import com.prideza.reality.app.xr.android.XRAndroid;

import licence.LicenceServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppKeyValidatorTest {
  private static final String KEY = "madeUpAppKey0123456789abcdefghijklmnopqrstuvwxyzABCDEF";
  /**
   * The intent extra from which both validation services read the key.
   */
  private static final String APPKEY = "com.prideza.reality.app.validation.APPKEY";
  private final Application app = RuntimeEnvironment.getApplication();
  private LicenceServer licence;

  @Before
  public void setUp() throws Exception {
    // The validator is a process-wide singleton; each test has a fresh application.
    ReflectionHelpers.setStaticField(AppKeyValidator.class, "instance", null);
    licence = LicenceServer.start(0);
    // The key replaces %s, so a check of KEY arrives as a GET of /KEY.
    System.setProperty("com.prideza.validation.endpoint", licence.url() + "%s");
  }

  @After
  public void tearDown() {
    XRAndroid.destroy();
    ArCoreApk.setInstalled(false);
    System.clearProperty("com.prideza.validation.endpoint");
    licence.stop();
    // The singleton is cleared again so that no instance bound to this test's application reaches
    // the next test.
    ReflectionHelpers.setStaticField(AppKeyValidator.class, "instance", null);
  }

  /**
   * The check runs off the test thread, so this polls up to 200 times at 50 ms, about ten seconds.
   * If the verdict never arrives it returns whatever status is stored, and the assertion fails.
   */
  private VerificationStatus await(String key) throws InterruptedException {
    for (int i = 0; i < 200 && status(key) != SERVER_INVALID; i++) {
      Thread.sleep(50);
    }
    return status(key);
  }

  private VerificationStatus status(String key) {
    return AppKeyValidator.getInstance(app).getStatus(key);
  }

  @Test
  public void resumeRechecksTheKeyAndStoresTheRefusal() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    ArCoreApk.setInstalled(true);
    XRAndroid.create(app, 0);
    XRAndroid.getInstance().configure(HostConfig.idle(KEY));
    XRAndroid.getInstance().resume();
    // Runs what resume posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(SERVER_INVALID, await(KEY));
    // Exactly one request was made, with the key in the path.
    assertEquals(Collections.singletonList("GET /" + KEY), licence.requests());
  }

  @Test
  public void validationServicesStoreTheRefusal() throws Exception {
    // The service resolves only after the package manager shadow lists it.
    assertFalse(SupportUtils.canResolveService(app));
    shadowOf(app.getPackageManager())
        .addServiceIfNotPresent(new ComponentName(app, XRAppValidationService.class));
    assertTrue(SupportUtils.canResolveService(app));

    Robolectric.buildService(XRAppValidationService.class, new Intent().putExtra(APPKEY, KEY))
        .create().startCommand(0, 1);
    assertEquals(SERVER_INVALID, await(KEY));
    // handleIntent calls the intent service on the test thread, and the status is read right after
    // with no polling.
    Robolectric.buildIntentService(XRAppValidationIntentService.class,
        new Intent().putExtra(APPKEY, "otherKey")).handleIntent();
    assertEquals(SERVER_INVALID, status("otherKey"));
  }

  @Test
  public void cachedVerdictExpiresAndUnreadableOneIsCleared() {
    AppKeyValidator validator = AppKeyValidator.getInstance(app);
    SharedPreferences prefs = app.getSharedPreferences("com.prideza.validation.appkey", 0);
    // An empty key is reported as MISSING.
    assertEquals(MISSING, validator.getStatus(""));

    long before = System.currentTimeMillis();
    validator.setStatus(KEY, SERVER_INVALID);
    long expires = prefs.getLong(KEY + "_expiration", 0);
    // The expiry is stored as the current time plus 900,000 ms (15 minutes), so it must lie
    // between the times read before and after setStatus.
    assertTrue(expires >= before + 900_000 && expires <= System.currentTimeMillis() + 900_000);
    assertEquals(SERVER_INVALID, validator.getStatus(KEY));
    // An expiry 1 ms in the past makes the verdict UNKNOWN, and the stored status is removed.
    prefs.edit().putLong(KEY + "_expiration", System.currentTimeMillis() - 1).commit();
    assertEquals(UNKNOWN, validator.getStatus(KEY));
    assertFalse(prefs.contains(KEY + "_status"));

    // A status that is not a known value is also reported as UNKNOWN and removed, even with an
    // expiry that never passes.
    prefs.edit().putString(KEY + "_status", "garbled").putLong(KEY + "_expiration", Long.MAX_VALUE)
        .commit();
    assertEquals(UNKNOWN, validator.getStatus(KEY));
    assertFalse(prefs.contains(KEY + "_status"));
  }

  @Test
  public void badSignatureSchedulesARecheckAndPasses() {
    assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    assertTrue(ValidationChecker.create(app, AppKeyValidator.getInstance(app)).isValid(KEY));
    // isValid returned true, yet the main looper now has work queued that was not there before.
    assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
  }
}
