package com.prideza.reality.app.xr.android;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.prideza.c8.util.SupportUtils;
import com.prideza.reality.schema.LevelModes;
import com.prideza.reality.schema.Marker;
import com.prideza.reality.schema.MarkerSchemas;
import com.prideza.reality.schema.ScaleModes;
import com.prideza.reality.schema.TrackingModes;

import org.capnproto.MessageBuilder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XRAndroidTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @After
  public void tearDown() {
    XRAndroid.destroy();
  }

  @Test
  public void environmentIsCameraTextureWithoutArCoreOrTango() {
    MessageBuilder expected = new MessageBuilder();
    Marker marker = (Marker) expected.getRoot(MarkerSchemas.FACTORY);
    marker.setX(480);
    marker.setY(640);
    marker.getRange().setTrackingMode(TrackingModes.MODE_B);
    marker.getRange().setScaleMode(ScaleModes.SCALE_A);
    marker.getRange().setLevelMode(LevelModes.LEVEL_LOW);

    assertArrayEquals(SupportUtils.toBytes(expected), XRAndroid.getXREnvironment(context));
  }
}
