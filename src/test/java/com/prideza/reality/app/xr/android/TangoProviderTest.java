/*
 * Sends one Tango buffer through TangoProvider into XRAndroid. It checks that the engine received
 * it as a Tango frame and that the stored reality carries the provider's request.
 */
package com.prideza.reality.app.xr.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import standin.NativeEngine;
import standin.TangoClient;

import java.nio.ByteBuffer;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TangoProviderTest {
  private TangoProvider tango;

  @After
  public void tearDown() {
    tango.stop();
    XRAndroid.destroy();
  }

  @Test
  public void tangoFrameTravelsWithItsBufferAndNoYPlane() {
    Context context = RuntimeEnvironment.getApplication();
    XRAndroid.create(context, 0);
    XRAndroid xr = XRAndroid.getInstance();
    tango = TangoProvider.create(context, xr);
    tango.start();
    // Cleared after start, so the log holds only the delivered frame's call.
    NativeEngine.calls.clear();

    // deliver reports that the 12-byte direct buffer was taken, and the engine logs it as "tango
    // 12", its size.
    assertTrue(TangoClient.deliver(ByteBuffer.allocateDirect(12)));
    assertEquals(Collections.singletonList("tango 12"), NativeEngine.calls);
    // The answer carries the provider's request, which names the device model.
    assertEquals(Build.MODEL,
        ArCoreProviderTest.Node.of(NativeEngine.carried(xr.getCurrentRealityXR())).at(4).text(2));
  }
}
