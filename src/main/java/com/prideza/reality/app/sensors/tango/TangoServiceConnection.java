/*
 * Forwards the binder delivered when the service binding completes to the native layer through
 * TangoSensor; a disconnect triggers no action.
 */
package com.prideza.reality.app.sensors.tango;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class TangoServiceConnection implements ServiceConnection {

  TangoServiceConnection(TangoSensor sensor) {}

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    TangoSensor.jniOnTangoServiceConnected(service);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {}
}
