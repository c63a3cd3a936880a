/*
 * Binder callback interface that receives install progress and install status updates, each
 * carried in a Bundle.
 */
package com.google.install.protocol;

import android.os.Bundle;
import android.os.IInterface;

public interface InstallCallback extends IInterface {

  void onInstallProgress(Bundle bundle);
  void onInstallStatus(Bundle bundle);
}
