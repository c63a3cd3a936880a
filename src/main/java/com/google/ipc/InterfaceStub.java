package com.google.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {

  protected InterfaceStub(String interfaceDescriptor) {
    // Registers this object under the descriptor, so a queryLocalInterface call in the same
    // process returns it directly.
    this.attachInterface(this, interfaceDescriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  // Subclasses of the stubs should override this method to process
  // individual service methods identified by method number.
  protected boolean dispatchTransaction(int code, Parcel data) {
    return false;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    boolean hasResult;
    if (code > 0xffffff) {  // codes above IBinder.LAST_CALL_TRANSACTION are handled by Binder
      hasResult = super.onTransact(code, data, reply, flags);
    } else {
      // Throws if the caller's leading interface token differs, before any argument is read.
      data.enforceInterface(getInterfaceDescriptor());
      hasResult = false;
    }
    // Codes that Binder already handled never reach the subclass.
    return hasResult || dispatchTransaction(code, data);
  }
}
