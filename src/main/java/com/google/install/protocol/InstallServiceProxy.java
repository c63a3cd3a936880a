/*
 * Client-side binder proxy for a remote install service. Each call writes its arguments into a
 * parcel from obtainParcel in a fixed order, then passes that parcel to transact with a code of
 * its own.
 */
package com.google.install.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ipc.ParcelUtils;
import com.google.ipc.ProxyBase;

import java.util.List;

public final class InstallServiceProxy extends ProxyBase implements InstallService {

  InstallServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.install.protocol.IInstallService");
  }

  @Override
  public final void requestInstallWithList(String callerName, List installUnits,
      Bundle bundle, InstallCallback callback) throws RemoteException {
    Parcel data = obtainParcel();
    data.writeString(callerName);
    data.writeTypedList(installUnits);
    ParcelUtils.writeBundle(data, bundle);
    ParcelUtils.writeInstallCallback(data, callback);
    // Code 1 selects the list request and code 2 the status request; both the codes and the write
    // order must match what the receiving side reads.
    transact(1, data);
  }

  @Override
  public final void requestInstallStatus(String callerName, Bundle bundle, InstallCallback callback)
      throws RemoteException {
    Parcel data = obtainParcel();
    data.writeString(callerName);
    ParcelUtils.writeBundle(data, bundle);
    ParcelUtils.writeInstallCallback(data, callback);
    // Same order as above, minus the list: caller name, then bundle, then callback.
    transact(2, data);
  }
}
