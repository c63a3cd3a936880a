package com.prideza.reality.app.xr.android;

import com.prideza.c8.config.Platform;
import com.prideza.reality.schema.MarkerNode;
import com.prideza.reality.schema.SessionReader;

/** Base class for providers which get data to pass to 8thwall system. */
public abstract class XRProviderBase {
  private XRAndroid xrAndroid;

  protected XRProviderBase(XRAndroid xrAndroid) {
    this.xrAndroid = xrAndroid;
  }

  abstract public void start();

  abstract public void setConfig(SessionReader config);

  /**
   * Writes nothing by default. Providers that own camera textures report them here.
   */
  public void fillAppEnvironment(MarkerNode output) {}

  /**
   * Does nothing by default. Providers that poll for frames pull them here.
   */
  public void update() {}

  // Not safe to do GL calls in pause.
  abstract public void pause();

  // Safe to do GL calls in stop.
  abstract public void stop();

  abstract public Platform getProviderType();

  protected final XRAndroid getXrAndroid() {
    return xrAndroid;
  }
}
