/*
 * Calls an app can make to the asset module service, all of them one-way in
 * AssetModuleServiceProxy. Each call ends with the callback through which the service answers,
 * since no call returns a value.
 */
package playcore;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAssetModuleService extends IInterface {

  /**
   * The pack name comes first, then the extras and version codes bundles, then the callback.
   */
  void requestDownloadInfo(final String packName, final Bundle requestExtras, 
      final Bundle versionCodes, final IAssetModuleCallback callback) throws RemoteException;

  void cancelDownload(final String packName, final Bundle requestExtras, 
      final Bundle versionCodes, final IAssetModuleCallback callback) throws RemoteException;

  /**
   * Sends a list of pack bundles in place of the version codes bundle.
   */
  void requestDownloadPacks(final String packName, final List<Bundle> packs, 
      final Bundle requestExtras, final IAssetModuleCallback callback) throws RemoteException;

  /**
   * Takes no extras bundle, only the version codes.
   */
  void getPackStates(final String packName, final Bundle versionCodes, 
      final IAssetModuleCallback callback) throws RemoteException;

  void getSessionStates(final String packName, final Bundle requestExtras, 
      final Bundle versionCodes, final IAssetModuleCallback callback) throws RemoteException;
  void removePack(final String packName, final Bundle requestExtras, 
      final Bundle versionCodes, final IAssetModuleCallback callback) throws RemoteException;

  /**
   * Takes only the extras bundle, with no version codes.
   */
  void requestDownloadProgress(final String packName, final Bundle requestExtras, 
      final IAssetModuleCallback callback) throws RemoteException;
}
