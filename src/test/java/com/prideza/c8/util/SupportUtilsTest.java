/*
 * Exercises SupportUtils under Robolectric: base-62 decoding through encode, message framing to
 * and from buffers and bytes, the mapping from display rotation to screen orientation, the network
 * check and the Tango support check. Messages are compared as serialized bytes, so a case fails if
 * any extra field is written.
 */
package com.prideza.c8.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;

import com.prideza.reality.display.schema.ScreenOrientation;
import com.prideza.reality.schema.SceneNode;
import com.prideza.reality.schema.ShapeSchema;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.capnproto.AnyPointer;
import org.capnproto.MessageBuilder;
import org.capnproto.PrimitiveList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SupportUtilsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void base62DecodeKeepsLeadingZerosAndRefusesOtherInput() {
    SupportUtils b62 =
        new SupportUtils("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
    // "100" is 1 x 62 x 62 = 3844 = 15 x 256 + 4, which gives bytes 15 and 4.
    assertArrayEquals(new byte[] {15, 4}, b62.encode("100"));
    // Each leading '0' becomes a zero byte, and "1b" is 1 x 62 + 11 = 73.
    assertArrayEquals(new byte[] {0, 0, 0, 73}, b62.encode("0001b"));
    assertArrayEquals(new byte[] {0, 0}, b62.encode("00"));
    // A character outside the alphabet, non-ASCII text, an empty string and null all give an empty
    // array.
    assertEquals(0, b62.encode("1-2").length);
    assertEquals(0, b62.encode("1\u00e9").length);
    assertEquals(0, b62.encode("").length);
    assertEquals(0, b62.encode(null).length);
  }

  @Test
  public void readFromBufferFramesSegmentsAndRefusesBadSizes() {
    // A first segment of one word holds only the root pointer, so the three-int list spills into a
    // second segment.
    MessageBuilder message = new MessageBuilder(1);
    PrimitiveList.Int.Builder list =
        message.getRoot(AnyPointer.factory).initAs(PrimitiveList.Int.factory, 3);
    list.set(2, 77);
    assertEquals(2, message.getSegmentsForOutput().length);
    // The round trip must rebuild both segments and consume the whole buffer.
    ByteBuffer buffer = SupportUtils.writeToBuffer(message);
    PrimitiveList.Int.Reader read =
        (PrimitiveList.Int.Reader) SupportUtils.readFromBuffer(buffer, PrimitiveList.Int.factory);
    assertEquals(77, read.get(2));
    assertEquals(0, buffer.remaining());

    // A header the reader refuses surfaces as a RuntimeException that wraps an IOException.
    RuntimeException e = assertThrows(RuntimeException.class, () ->
        SupportUtils.readFromBuffer(ByteBuffer.wrap(new byte[] {0, 2, 0, 0, 0, 0, 0, 0}),
            PrimitiveList.Int.factory));
    assertTrue(e.getCause() instanceof IOException);
    // A message cut short ends the stream before its segment is read.
    assertEquals(-1, ByteBufferChannel.wrap(ByteBuffer.allocate(0)).read(ByteBuffer.allocate(8)));
    // Dropping the last eight bytes, one word, cuts the segment data short and fails the same way.
    byte[] whole = SupportUtils.toBytes(message);
    e = assertThrows(RuntimeException.class, () -> SupportUtils.readFromBytes(
        Arrays.copyOf(whole, whole.length - 8), PrimitiveList.Int.factory));
    assertTrue(e.getCause() instanceof IOException);
    // Size code 8 is refused with an Error, not an exception.
    assertThrows(Error.class, () -> SupportUtils.fieldSizeToBits((byte) 8));
  }

  @Test
  public void screenOrientationFollowsTheNaturalOrientation() {
    // {qualifiers, rotation, expected}: natural portrait, then natural landscape.
    Object[][] cases = {
      {"w400dp-h800dp", 0, ScreenOrientation.PORTRAIT},
      {"w800dp-h400dp", 1, ScreenOrientation.LANDSCAPE},
      {"w800dp-h400dp", 3, ScreenOrientation.REVERSE_LANDSCAPE},
      {"w800dp-h400dp", 0, ScreenOrientation.LANDSCAPE},
      {"w400dp-h800dp", 1, ScreenOrientation.REVERSE_PORTRAIT},
      {"w800dp-h400dp", 2, ScreenOrientation.REVERSE_LANDSCAPE},
    };
    // The qualifiers set width and height, and so the natural orientation, while the display's
    // rotation is set separately; the expected message differs only in its orientation value.
    for (Object[] c : cases) {
      RuntimeEnvironment.setQualifiers((String) c[0]);
      Display display =
          ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      shadowOf(display).setRotation((Integer) c[1]);
      MessageBuilder actual = new MessageBuilder();
      SupportUtils.setScreenOrientation(
          ((SceneNode) actual.getRoot(ShapeSchema.factory)).getDisplay(), app);
      MessageBuilder expected = new MessageBuilder();
      ((SceneNode) expected.getRoot(ShapeSchema.factory)).getDisplay().setOrientation((Integer) c[2]);
      assertArrayEquals(c[0] + " " + c[1],
          SupportUtils.toBytes(expected), SupportUtils.toBytes(actual));
    }
  }

  @Test
  public void networkNeedsThePermissionAndNoRoaming() {
    // A connected mobile network that is not roaming, with the fourth argument marking it
    // available.
    NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(info);
    // Even with that network active, a missing ACCESS_NETWORK_STATE permission makes the check
    // false; granting it makes the check true until roaming is set.
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    assertFalse(SupportUtils.isNetworkAvailable(app));
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    assertTrue(SupportUtils.isNetworkAvailable(app));
    info.setRoaming(true);
    assertFalse(SupportUtils.isNetworkAvailable(app));
  }

  @Test
  public void tangoIsRefusedWhenTargetAndDeviceAreBothAtLeastN() {
    // Registers the Tango service component, then changes only the target SDK.
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(
        new ComponentName("com.google.tango", "com.google.atap.tango.TangoService"));
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.targetSdkVersion = 23;
    // At target 23 the result is false and nothing is logged under the tag.
    assertFalse(SupportUtils.isTangoSupported(app));
    assertTrue(ShadowLog.getLogsForTag("8thWallJava").isEmpty());
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.targetSdkVersion = 24;
    // At target 24 the result is also false, and now a log entry names Android N.
    assertFalse(SupportUtils.isTangoSupported(app));
    assertTrue(ShadowLog.getLogsForTag("8thWallJava").get(0).msg.contains("Android N"));
  }
}
