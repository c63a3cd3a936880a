// Stand-in for the native engine behind XRAndroidJni, which is not in the repo: a Robolectric shadow
// that pairs the bridge's lifetime, keeps what it is given and answers each call from it.
package standin;

import com.prideza.c8.util.SupportUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.capnproto.Data;
import org.capnproto.MessageBuilder;
import org.capnproto.SegmentBuilder;
import org.capnproto.SegmentReader;
import org.capnproto.StructBuilder;
import org.capnproto.StructFactory;
import org.capnproto.StructReader;
import org.capnproto.StructSize;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.prideza.reality.app.xr.android.XRAndroidJni", isInAndroidSdk = false)
public class NativeEngine {
  /** What releaseConfigIsRequestDebugDataEnabled answers; off unless a run turns it on. */
  public static boolean requestDebugData;
  /** Every call the bridge received, in order, with the arguments that tell calls apart. */
  public static final List<String> calls = new ArrayList<>();
  public static byte[] config;
  public static byte[] lastRecord;
  private static int bridges;
  private static int framesSinceReset;

  @Implementation
  protected static void newXRAndroid() {
    bridges++;
    calls.add("newXRAndroid");
  }

  @Implementation
  protected static void deleteXRAndroid() {
    if (bridges == 0) {
      throw new IllegalStateException("deleteXRAndroid without newXRAndroid");
    }
    bridges--;
    calls.add("deleteXRAndroid");
  }

  /** The bridges created and not yet deleted. */
  public static int liveBridges() {
    return bridges;
  }

  @Implementation
  protected static void configure(ByteBuffer configBytes) {
    config = bytesOf(configBytes);
    calls.add("configure");
  }

  @Implementation
  protected static ByteBuffer executeYUVRealityRequest(
      ByteBuffer request, ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane) {
    return answerFrame("yuv", request, yPlane);
  }

  @Implementation
  protected static ByteBuffer executeRGBARealityRequest(ByteBuffer request, ByteBuffer rgba) {
    return answerFrame("rgba", request, rgba);
  }

  @Implementation
  protected static ByteBuffer executeTangoRealityRequest(ByteBuffer request, ByteBuffer tango) {
    return answerFrame("tango", request, tango);
  }

  private static ByteBuffer answerFrame(String kind, ByteBuffer request, ByteBuffer pixels) {
    framesSinceReset++;
    calls.add(kind + (pixels == null ? "" : " " + pixels.remaining()));
    // A CameraSchema message (0 data words, 8 pointers) carrying the request in pointer 0.
    return ByteBuffer.wrap(carry(new StructSize((short) 0, (short) 8), 0, bytesOf(request)));
  }

  @Implementation
  protected static ByteBuffer query(ByteBuffer shape) {
    calls.add("query");
    // A PointSchemas message (0 data words, 1 pointer) carrying the shape asked.
    return ByteBuffer.wrap(carry(new StructSize((short) 0, (short) 1), 0, bytesOf(shape)));
  }

  @Implementation
  protected static byte[] getAndResetAnalyticsRecord(ByteBuffer profile) {
    // The record holds the frames seen since the last reset and the profile it was handed.
    lastRecord = carry(new StructSize((short) 1, (short) 1), framesSinceReset, bytesOf(profile));
    framesSinceReset = 0;
    calls.add("getAndResetAnalyticsRecord");
    return lastRecord;
  }

  @Implementation
  protected static boolean releaseConfigIsRequestDebugDataEnabled() {
    return requestDebugData;
  }

  @Implementation
  protected static void pause() {
    calls.add("pause");
  }

  @Implementation
  protected static void resume() {
    calls.add("resume");
  }

  @Implementation
  protected static void recenter() {
    calls.add("recenter");
  }

  @Implementation
  protected static void renderFrameForDisplay() {
    calls.add("renderFrameForDisplay");
  }

  @Implementation
  protected static void setSurface(android.view.Surface surface) {
    calls.add("setSurface");
  }

  @Implementation
  protected static void setUnityManagedCameraRGBATexture(
      long pixels, int width, int height, int orientation) {
    calls.add("rgbaTexture " + pixels + " " + width + "x" + height);
  }

  @Implementation
  protected static void setUnityManagedCameraUVTexture(
      long pixels, int width, int height, int orientation) {
    calls.add("uvTexture " + pixels + " " + width + "x" + height);
  }

  @Implementation
  protected static void setUnityManagedCameraYTexture(
      long pixels, int width, int height, int orientation) {
    calls.add("yTexture " + pixels + " " + width + "x" + height);
  }

  /** The bytes an answer or a record carries in its pointer 0. */
  public static byte[] carried(byte[] message) {
    return read(message).carried();
  }

  /** The number an analytics record holds. */
  public static int framesIn(byte[] record) {
    return read(record).number();
  }

  private static byte[] bytesOf(ByteBuffer buffer) {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.duplicate().get(bytes);
    return bytes;
  }

  private static byte[] carry(StructSize size, int number, byte[] bytes) {
    MessageBuilder message = new MessageBuilder();
    message.initRoot(new CarrierFactory(size)).set(size.data > 0, number, bytes);
    return SupportUtils.toBytes(message);
  }

  private static CarrierReader read(byte[] message) {
    return (CarrierReader) SupportUtils.readFromBytes(
        message, new CarrierFactory(new StructSize((short) 0, (short) 0)));
  }

  private static final class Carrier extends StructBuilder {
    Carrier(SegmentBuilder segment, int data, int pointers, int dataSize, short pointerCount) {
      super(segment, data, pointers, dataSize, pointerCount);
    }

    void set(boolean withNumber, int number, byte[] bytes) {
      if (withNumber) {
        _setIntField(0, number);
      }
      _setPointerField(Data.factory, 0, new Data.Reader(bytes));
    }
  }

  private static final class CarrierReader extends StructReader {
    CarrierReader(SegmentReader segment, int data, int pointers, int dataSize,
        short pointerCount, int nestingLimit) {
      super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
    }

    byte[] carried() {
      return _getPointerField(Data.factory, 0, null, 0, 0).toArray();
    }

    int number() {
      return _getIntField(0);
    }
  }

  private static final class CarrierFactory extends StructFactory<Carrier, CarrierReader> {
    private final StructSize size;

    CarrierFactory(StructSize size) {
      this.size = size;
    }

    @Override
    public Carrier constructBuilder(
        SegmentBuilder segment, int data, int pointers, int dataSize, short pointerCount) {
      return new Carrier(segment, data, pointers, dataSize, pointerCount);
    }

    @Override
    public CarrierReader constructReader(SegmentReader segment, int data, int pointers,
        int dataSize, short pointerCount, int nestingLimit) {
      return new CarrierReader(segment, data, pointers, dataSize, pointerCount, nestingLimit);
    }

    @Override
    public StructSize structSize() {
      return size;
    }

    @Override
    public CarrierReader asReader(Carrier builder) {
      throw new UnsupportedOperationException();
    }
  }
}
