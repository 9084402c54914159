/*
 * Client side of the asset module service: each method builds a parcel, writes its arguments and
 * sends it as one binder call with a fixed code. obtainParcel writes the interface token first,
 * and transact sends the call one-way and then recycles the parcel, so no method gets a reply.
 * Results come back later through the IAssetModuleCallback binder, which each method writes last.
 * The write order and the code in each method must match what the service expects.
 */
package playcore;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends BinderProxyBase implements IAssetModuleService {

  public AssetModuleServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
  }

  @Override
  public final void requestDownloadInfo(
      String packName, Bundle requestExtras, Bundle versionCodes, IAssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, requestExtras);
    ParcelUtils.writeParcelable(parcel, versionCodes);
    ParcelUtils.writeInterface(parcel, callback);
    // Code 9; the callback binder goes last so the service can answer asynchronously.
    this.transact(9, parcel);
  }

  @Override
  public final void cancelDownload(
      String packName, Bundle requestExtras, Bundle versionCodes, IAssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, requestExtras);
    ParcelUtils.writeParcelable(parcel, versionCodes);
    ParcelUtils.writeInterface(parcel, callback);
    // Code 7, with the same argument layout as requestDownloadInfo.
    this.transact(7, parcel);
  }

  @Override
  public final void requestDownloadPacks(
      String packName, List<Bundle> packs, Bundle requestExtras, IAssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    // The pack bundles are written as a typed list between the name and the extras.
    parcel.writeTypedList(packs);
    ParcelUtils.writeParcelable(parcel, requestExtras);
    ParcelUtils.writeInterface(parcel, callback);
    // Code 14.
    this.transact(14, parcel);
  }

  @Override
  public final void getPackStates(String packName, Bundle versionCodes, IAssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    // Only one bundle here, unlike the four-argument calls.
    ParcelUtils.writeParcelable(parcel, versionCodes);
    ParcelUtils.writeInterface(parcel, callback);
    // Code 10.
    this.transact(10, parcel);
  }

  @Override
  public final void getSessionStates(
      String packName, Bundle requestExtras, Bundle versionCodes, IAssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, requestExtras);
    ParcelUtils.writeParcelable(parcel, versionCodes);
    ParcelUtils.writeInterface(parcel, callback);
    // Code 6.
    this.transact(6, parcel);
  }

  @Override
  public final void removePack(
      String packName, Bundle requestExtras, Bundle versionCodes, IAssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, requestExtras);
    ParcelUtils.writeParcelable(parcel, versionCodes);
    ParcelUtils.writeInterface(parcel, callback);
    // Code 11.
    this.transact(11, parcel);
  }

  @Override
  public final void requestDownloadProgress(
      String packName, Bundle requestExtras, IAssetModuleCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    // Only the extras bundle is sent, with no version codes.
    ParcelUtils.writeParcelable(parcel, requestExtras);
    ParcelUtils.writeInterface(parcel, callback);
    // Code 5.
    this.transact(5, parcel);
  }
}
