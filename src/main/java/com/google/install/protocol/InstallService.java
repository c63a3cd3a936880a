/*
 * Binder interface for asking a remote service to install units or to report install status;
 * neither call returns a value, and answers come later through the callback.
 */
package com.google.install.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** The remote install service; answers arrive through the InstallCallback. */
public interface InstallService extends IInterface {

  void requestInstallWithList(String callerName, List installUnits, Bundle bundle,
      InstallCallback callback) throws RemoteException;

  void requestInstallStatus(String callerName, Bundle bundle, InstallCallback callback)
      throws RemoteException;
}
