/*
 * Runs on the manager's handler after the service disconnects, notifying the manager and then
 * clearing its service and binding flag.
 */
package playcore;

public final class ServiceDisconnectTask extends ServiceTask {

  public final ServiceConnectionImpl connection;

  public ServiceDisconnectTask(ServiceConnectionImpl connection) {

    super();
    this.connection = connection;
  }

  @Override
  public final void execute() {

    // The manager is notified before the service reference is cleared.
    AssetPackManager.handleDisconnect(this.connection.manager);
    AssetPackManager.setService(this.connection.manager, null);
    AssetPackManager.setBinding(this.connection.manager, false);
  }
}
