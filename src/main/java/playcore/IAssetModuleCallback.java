/*
 * Callbacks the asset module service invokes with results, delivered through
 * AssetModuleCallbackStub and sent to the service by AssetModuleServiceProxy. Each method matches
 * one transaction code in the stub.
 */
package playcore;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAssetModuleCallback extends IInterface {

  void onPackResult(final Bundle first, final Bundle second) throws RemoteException;

  void onCancelDownload(final Bundle summary) throws RemoteException;

  void onChunkTransferred(final Bundle state, final Bundle chunk) throws RemoteException;

  void onComplete(final Bundle summary) throws RemoteException;

  void onCompletePack(final Bundle first, final Bundle second) throws RemoteException;

  void onDownloadProgress(final Bundle first, final Bundle second) throws RemoteException;

  /**
   * The stub reads the int code before the bundle; onGetSession and onRequestInfo use the same
   * layout.
   */
  void onError(final int code, final Bundle errors) throws RemoteException;

  void onGetPackStates(final Bundle states, final Bundle requests) throws RemoteException;

  /**
   * The only callback that receives a list of bundles instead of single bundles.
   */
  void onGetPacks(final List<Bundle> states) throws RemoteException;

  void onGetSession(final int code, final Bundle errors) throws RemoteException;

  /**
   * Two-bundle callbacks get their bundles in the order the sender wrote them.
   */
  void onGetSessionStates(final Bundle first, final Bundle second) throws RemoteException;

  void onRequestDownload(final Bundle first, final Bundle second) throws RemoteException;

  void onRequestInfo(final int code, final Bundle errors) throws RemoteException;
}
