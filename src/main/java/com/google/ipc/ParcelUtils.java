/*
 * Writes a Bundle and a callback binder into a Parcel in the order a generated stub reads them
 * back.
 */
package com.google.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

/** Writes call arguments in the layout that generated AIDL code reads. */
public final class ParcelUtils {
  private ParcelUtils() {}

  /** A presence flag, then the bundle when there is one. */
  public static void writeBundle(Parcel parcel, Bundle bundle) {
    // The 0 or 1 flag tells the reader whether a bundle follows, so a null bundle can be told
    // apart from an empty one.
    if (bundle == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
    }
  }

  /** The callback's binder, or null. */
  public static void writeInstallCallback(Parcel parcel, IInterface callback) {
    parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
  }
}
