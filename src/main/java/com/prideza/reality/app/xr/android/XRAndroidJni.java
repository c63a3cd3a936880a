/*
 * Declares the native entry points that XRAndroid calls. newXRAndroid sets up the bridge in the
 * XRAndroid constructor and again on engine changes, and deleteXRAndroid removes it when the
 * engine is released.
 */
package com.prideza.reality.app.xr.android;

/** JNI for XRAndroid */
class XRAndroidJni {

  static native void configure(java.nio.ByteBuffer config);

  static native void deleteXRAndroid();

  /**
   * Each execute call takes a serialized request plus frame buffers and returns a serialized
   * camera result or null; XRAndroid logs a null result and keeps the previous frame.
   */
  static native java.nio.ByteBuffer executeRGBARealityRequest(
      java.nio.ByteBuffer request,
      java.nio.ByteBuffer rgbaBuffer);

  static native java.nio.ByteBuffer executeTangoRealityRequest(
      java.nio.ByteBuffer request,
      java.nio.ByteBuffer tangoBuffer);

  static native java.nio.ByteBuffer executeYUVRealityRequest(
      java.nio.ByteBuffer request,
      java.nio.ByteBuffer yPlane,
      java.nio.ByteBuffer uPlane,
      java.nio.ByteBuffer vPlane);

  /**
   * Takes the serialized profile built in pause and returns the analytics bytes that pause passes
   * to uploadAnalytics.
   */
  static native byte[] getAndResetAnalyticsRecord(java.nio.ByteBuffer profile);

  static native void newXRAndroid();

  static native void pause();

  static native java.nio.ByteBuffer query(java.nio.ByteBuffer point);

  static native void recenter();

  static native boolean releaseConfigIsRequestDebugDataEnabled();

  static native void renderFrameForDisplay();

  static native void resume();

  static native void setSurface(android.view.Surface surface);

  static native void setUnityManagedCameraRGBATexture(
      long pixels, int width, int height, int orientation);

  static native void setUnityManagedCameraUVTexture(
      long pixels, int width, int height, int orientation);

  static native void setUnityManagedCameraYTexture(
      long pixels, int width, int height, int orientation);
}
