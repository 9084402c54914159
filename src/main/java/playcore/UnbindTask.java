/*
 * Unbinds from the service if one is connected and clears the manager's connection state; the
 * manager's unbind handler runs in either case.
 */
package playcore;

public final class UnbindTask extends ServiceTask {

  public final AssetPackManager manager;

  public UnbindTask(AssetPackManager manager) {

    super();
    this.manager = manager;
  }

  @Override
  public final void execute() {

    // Without a connected service there is nothing to unbind, so only the unbind handler below
    // runs.
    if (AssetPackManager.getService(this.manager) != null) {

      AssetPackManager.getLogger(this.manager).d("Unbind from service.");
      AssetPackManager.getContext(this.manager).unbindService(AssetPackManager.getServiceConnection(this.manager));
      AssetPackManager.setBinding(this.manager, false);
      AssetPackManager.setService(this.manager, null);
      // The connection is dropped last, after unbindService has used it.
      AssetPackManager.setServiceConnection(this.manager, null);
    }
    // Runs even when no service was connected.
    AssetPackManager.handleUnbind(this.manager);
  }
}
