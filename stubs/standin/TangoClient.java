// Stand-in for the Tango client library behind TangoSensor's jni* methods, which is not in the repo:
// a Robolectric shadow that keeps the FrameCallback and passes it the frames a run gives while resumed.
package standin;

import android.os.IBinder;

import com.prideza.reality.app.sensors.tango.FrameCallback;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.prideza.reality.app.sensors.tango.TangoSensor", isInAndroidSdk = false)
public class TangoClient {
  private static FrameCallback callback;
  private static boolean resumed;
  public static IBinder service;

  @Implementation
  protected static void jniOnCreate(FrameCallback frameCallback, String packageName) {
    callback = frameCallback;
  }

  @Implementation
  protected static void jniOnTangoServiceConnected(IBinder binder) {
    service = binder;
  }

  @Implementation
  protected static void jniResume() {
    resumed = true;
  }

  @Implementation
  protected static void jniPause() {
    resumed = false;
  }

  @Implementation
  protected static void jniDestroy() {
    callback = null;
    resumed = false;
  }

  /** Hands a frame buffer to the callback, as the service would; false when none would get it. */
  public static boolean deliver(ByteBuffer frame) {
    if (!resumed || callback == null) {
      return false;
    }
    callback.processFrame(frame);
    return true;
  }
}
