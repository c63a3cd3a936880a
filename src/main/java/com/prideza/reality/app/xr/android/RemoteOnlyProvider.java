/*
 * Provider whose lifecycle methods all do nothing and which reports Platform.REMOTE_ONLY, so
 * XRAndroid gets no frames, sensor data or textures from it.
 */
package com.prideza.reality.app.xr.android;

import com.prideza.c8.config.Platform;
import com.prideza.reality.schema.SessionReader;

/** Provides no local computed data used. */
public final class RemoteOnlyProvider extends XRProviderBase {

  private RemoteOnlyProvider(XRAndroid xrAndroid) {
    super(xrAndroid);
  }

  public static RemoteOnlyProvider create(XRAndroid xrAndroid) {
    return new RemoteOnlyProvider(xrAndroid);
  }

  @Override
  public void start() {
    // no-op
  }

  @Override
  public void setConfig(SessionReader config) {
    // no-op
  }

  @Override
  public void pause() {
    // no-op
  }

  @Override
  public void stop() {
    // no-op
  }

  @Override
  public Platform getProviderType() {
    return Platform.REMOTE_ONLY;
  }
}
