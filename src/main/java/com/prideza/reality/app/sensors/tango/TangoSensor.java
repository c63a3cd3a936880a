/*
 * Wraps a native frame source whose lifecycle runs through static JNI calls. create registers the
 * callback and package name natively before it builds the Java object. resume binds the service
 * and then resumes native work, and pause undoes those steps in reverse order. Native state is
 * static, so destroy is static and does not depend on any instance.
 */
package com.prideza.reality.app.sensors.tango;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prideza.c8.util.SupportUtils;

public class TangoSensor {

  private Context context;
  private ServiceConnection serviceConnection;

  private TangoSensor(Context context, FrameCallback frameCallback) {
    this.serviceConnection = new TangoServiceConnection(this);
    this.context = context;
  }

  /**
   * Package-private so TangoServiceConnection can pass on the binder once the bind completes.
   */
  static native void jniOnTangoServiceConnected(IBinder binder);

  private static native void jniOnCreate(FrameCallback frameCallback, String packageName);

  private static native void jniDestroy();

  private static native void jniResume();

  private static native void jniPause();

  public static TangoSensor create(Context context, FrameCallback frameCallback) {
    jniOnCreate(frameCallback, context.getPackageName());
    return new TangoSensor(context, frameCallback);
  }

  public static void destroy() {
    jniDestroy();
  }

  public final void resume() {
    SupportUtils.bindTangoService(context, serviceConnection);
    jniResume();
  }

  public final void pause() {
    jniPause();
    context.unbindService(serviceConnection);
  }
}
