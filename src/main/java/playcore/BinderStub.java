/*
 * Base for incoming binder objects: it registers itself under a descriptor, checks the interface
 * token on normal calls and hands them to dispatchTransaction.
 */
package playcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

  public BinderStub(String desc) {

    super();
    // Lets in-process callers that query this descriptor get this object directly.
    attachInterface(this, desc);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

    if (code > 0x00ffffff) { // system transaction codes lie above IBinder.LAST_CALL_TRANSACTION
      // Binder's own handling may take codes above the user range; if it doesn't, the code still
      // reaches dispatchTransaction.
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }

    } else {
      // A call whose token differs from this descriptor fails here, before any argument is read.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data, reply, flags);
  }

  public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

    // Subclasses must override this; the base version throws a NullPointerException on every call.
    throw null;
  }

  @Override
  public final IBinder asBinder() {

    return this;
  }
}
