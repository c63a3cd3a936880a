/*
 * Getters for an app's identity and version details; one package-name lookup takes a Context.
 */
package com.google.ipc;

import android.content.Context;

public interface PackageInfoSource {
  String getAppId();
  String getInstallerName();
  String getPackageName();
  String getPackageName(Context context);
  String getSignature();
  String getVersionName();
}
