/*
 * Checks that pausing XRAndroid starts XRAnalyticsIntentService, which uploads the native engine's
 * session record to a local collector. It also checks that nothing is sent without an endpoint,
 * and that no service starts without network permission. setUp resets the validator singleton,
 * starts a local collector and licence server, and points both endpoint properties at them. It
 * also grants the network state permission, marks ARCore installed and creates a configured
 * XRAndroid; tearDown undoes each of these steps.
 */
package com.prideza.reality.app.analytics.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.ar.core.ArCoreApk;
import com.prideza.c8.config.Platform;
import com.prideza.c8.config.Profile;
import com.prideza.c8.config.ProfileSchemas;
import com.prideza.c8.config.VerificationStatus;
import com.prideza.c8.util.SupportUtils;
import com.prideza.example.HostConfig;
import com.prideza.reality.app.validation.android.AppKeyValidator;
import com.prideza.reality.app.xr.android.XRAndroid;

import collector.AnalyticsCollector;
import licence.LicenceServer;
import standin.NativeEngine;

import org.capnproto.MessageBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class XRAnalyticsTest {
  private static final String KEY = "madeUpAppKey";
  private static final String ENDPOINT = "com.prideza.reality.app.analytics.ENDPOINT";
  private final Application app = RuntimeEnvironment.getApplication();
  private AnalyticsCollector collector;
  private LicenceServer licence;
  private XRAndroid xr;

  @Before
  public void setUp() throws Exception {
    // Clearing the static validator keeps one test's key status out of the next test.
    ReflectionHelpers.setStaticField(AppKeyValidator.class, "instance", null);
    collector = AnalyticsCollector.start();
    licence = LicenceServer.start(0);
    System.setProperty(ENDPOINT, collector.url());
    System.setProperty("com.prideza.validation.endpoint", licence.url() + "%s");
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    ArCoreApk.setInstalled(true);
    XRAndroid.create(app, 0);
    xr = XRAndroid.getInstance();
    xr.configure(HostConfig.idle(KEY));
  }

  @After
  public void tearDown() {
    XRAndroid.destroy();
    ArCoreApk.setInstalled(false);
    NativeEngine.lastRecord = null;
    System.clearProperty(ENDPOINT);
    System.clearProperty("com.prideza.validation.endpoint");
    collector.stop();
    licence.stop();
    ReflectionHelpers.setStaticField(AppKeyValidator.class, "instance", null);
  }

  /**
   * Robolectric only records started services, so this helper checks the intent's target and then
   * runs the service synchronously.
   */
  private void deliverUpload() {
    Intent intent = shadowOf(app).getNextStartedService();
    assertEquals(XRAnalyticsIntentService.class.getName(), intent.getComponent().getClassName());
    Robolectric.buildIntentService(XRAnalyticsIntentService.class, intent).handleIntent();
  }

  @Test
  public void pauseUploadsTheSessionRecord() throws Exception {
    xr.resume();
    // Runs the work that resume posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    AppKeyValidator validator = AppKeyValidator.getInstance(app);
    // Validation runs on another thread against the licence server, so this polls up to 200 x 50
    // ms = 10 s for SERVER_INVALID, the status the expected profile records.
    for (int i = 0; i < 200 && validator.getStatus(KEY) != VerificationStatus.SERVER_INVALID; i++) {
      Thread.sleep(50);
    }
    xr.pause();
    deliverUpload();

    assertEquals(1, collector.received().size());
    assertArrayEquals(NativeEngine.lastRecord, collector.received().get(0));
    // The record must carry exactly this Profile, compared as bytes: ARCORE platform,
    // SERVER_INVALID status, the package name and the key.
    MessageBuilder expected = new MessageBuilder();
    Profile profile = (Profile) expected.getRoot(ProfileSchemas.factory);
    profile.getEnvironment().setPlatform(Platform.ARCORE);
    profile.getReport().setStatus(VerificationStatus.SERVER_INVALID);
    profile.getSettings().setName(app.getPackageName());
    profile.getSettings().setToken(KEY);
    assertArrayEquals(SupportUtils.toBytes(expected), NativeEngine.carried(NativeEngine.lastRecord));
  }

  @Test
  public void nothingIsSentWithoutAnAddressOrStartedWithoutNetwork() {
    // Without the endpoint property, the service still starts but sends nothing.
    System.clearProperty(ENDPOINT);
    xr.pause();
    deliverUpload();
    assertTrue(collector.received().isEmpty());

    // Without the network state permission, pause starts no service at all.
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    xr.pause();
    assertNull(shadowOf(app).getNextStartedService());
  }
}
