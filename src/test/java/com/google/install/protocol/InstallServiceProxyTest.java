/*
 * Checks that InstallServiceProxy writes each request in a form the stub on the other side can
 * read back. A fake InterfaceStub records the code and each value it unparcels, and the test
 * compares that record across two calls. It then confirms that a stub with a different interface
 * token records nothing.
 */
package com.google.install.protocol;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.ipc.InterfaceStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallServiceProxyTest {
  private static final String TOKEN = "com.google.android.play.core.install.protocol.IInstallService";

  /**
   * Reads values in the order the proxy writes them: the package, then the module list for code 1,
   * then an optional Bundle and the callback binder.
   */
  private static InterfaceStub service(String token, List<Object> got) {
    return new InterfaceStub(token) {
      @Override
      protected boolean dispatchTransaction(int code, Parcel data) {
        got.add(code);
        got.add(data.readString());
        if (code == 1) {
          got.add(data.createTypedArrayList(Bundle.CREATOR).get(0).getString("unit"));
        }
        // A leading 1 marks a Bundle that is present; any other value records null.
        got.add(data.readInt() == 1 ? Bundle.CREATOR.createFromParcel(data).getInt("v") : null);
        got.add(data.readStrongBinder());
        return true;
      }
    };
  }

  @Test
  public void proxySendsRequestsThatTheStubReadsBack() throws Exception {
    List<Object> got = new ArrayList<>();
    Binder callbackBinder = new Binder();
    InstallCallback callback = new InstallCallback() {
      public void onInstallProgress(Bundle bundle) {}
      public void onInstallStatus(Bundle bundle) {}
      public IBinder asBinder() { return callbackBinder; }
    };
    Bundle unit = new Bundle();
    unit.putString("unit", "core");
    Bundle options = new Bundle();
    options.putInt("v", 3);
    InstallServiceProxy proxy = new InstallServiceProxy(service(TOKEN, got));
    proxy.requestInstallWithList("app", Arrays.asList(unit), options, callback);
    proxy.requestInstallStatus("app", null, null);
    // The second call's null options and null callback show up as null entries.
    assertEquals(Arrays.asList(1, "app", "core", 3, callbackBinder, 2, "app", null, null), got);

    got.clear();
    // With a mismatched token, nothing reaches dispatchTransaction.
    new InstallServiceProxy(service("other", got)).requestInstallStatus("app", null, null);
    assertTrue(got.isEmpty());
  }
}
