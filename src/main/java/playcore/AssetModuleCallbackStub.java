/*
 * Receives incoming binder calls for the asset module callback descriptor and unpacks each call's
 * arguments into one IAssetModuleCallback method, which a subclass implements. BinderStub checks
 * the interface token before dispatchTransaction runs. Arguments must be read in the same order
 * and with the same types that the sending side wrote them, or later reads pick up the wrong data.
 */
package playcore;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetModuleCallbackStub extends BinderStub implements IAssetModuleCallback {

  public AssetModuleCallbackStub() {

    super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

    // Each code maps to one callback; an int code is read before its bundle, and two-bundle calls
    // read the first bundle before the second.
    switch (code) {
      case 2:
        onGetSession(data.readInt(), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 3:
        onError(data.readInt(), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 4:
        onRequestInfo(data.readInt(), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 5:
        // The pack states arrive as a typed list of bundles rather than a single bundle.
        onGetPacks(data.createTypedArrayList(Bundle.CREATOR));
        return true;
      case 6:
        onDownloadProgress(
            (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 7:
        onComplete(ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 8:
        onChunkTransferred(
            (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 10:
        onGetSessionStates(
            (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 11:
        onGetPackStates(
            (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 12:
        this.onPackResult((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 13:
        onRequestDownload(
            (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 14:
        onCompletePack(
            (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 15:
        onCancelDownload(ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      // Codes with no case here, such as 1, 9 or anything above 15, return false and are reported
      // as not handled.
      default:
        return false;
    }
  }
}
