/*
 * Base for outgoing binder proxies: it holds the remote binder and the interface descriptor and
 * sends one-way calls.
 */
package playcore;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {

  public final IBinder binder;

  public final String descriptor;

  public final Parcel obtainParcel() {

    Parcel parcel = Parcel.obtain();
    // The receiving stub checks this token before it reads any argument.
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }

  public final void transact(int code, Parcel parcel) throws RemoteException {

    try {
      // One-way flag and null reply: the call returns without waiting, and nothing is sent back.
      this.binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      // The parcel is recycled even if transact throws, so each parcel from obtainParcel must be
      // used for exactly one transact.
      parcel.recycle();
    }
  }

  public BinderProxyBase(IBinder binder, String descriptor) {

    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }
}
