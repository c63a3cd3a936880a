/*
 * Base class for binder proxies: a subclass gets a parcel from obtainParcel, writes its arguments,
 * then passes the parcel to transact with the method code, which sends it one-way and recycles it.
 */
package com.google.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of an {@link InterfaceStub}: sends one-way calls headed by the interface token. */
public class ProxyBase implements IInterface {
  private final IBinder remote;
  private final String interfaceDescriptor;

  protected ProxyBase(IBinder remote, String interfaceDescriptor) {
    this.remote = remote;
    this.interfaceDescriptor = interfaceDescriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** Returns a parcel that already holds the token the stub checks before reading arguments. */
  protected final Parcel obtainParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(interfaceDescriptor);
    return data;
  }

  /** The stub writes no reply, so the call is one-way; the parcel is recycled afterwards. */
  protected final void transact(int code, Parcel data) throws RemoteException {
    try {
      // With no reply parcel and FLAG_ONEWAY, the call returns without waiting for the remote side
      // to run.
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      // Recycled in finally, so the parcel goes back to the pool even when transact throws;
      // callers must not touch it after this.
      data.recycle();
    }
  }
}
