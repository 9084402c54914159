/*
 * Runs on the manager's handler once the service connects: it stores the typed service, notifies
 * the manager, clears the binding flag and runs the tasks queued while binding.
 */
package playcore;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Iterator;

public final class ServiceBindTask extends ServiceTask {

  public final IBinder binder;

  public final ServiceConnectionImpl connection;

  public ServiceBindTask(ServiceConnectionImpl connection, IBinder binder) {

    super();
    this.connection = connection;
    this.binder = binder;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void execute() {

    // The manager's converter turns the raw binder into the typed service before anything else
    // uses it.
    AssetPackManager.setService(this.connection.manager,
        (IInterface) AssetPackManager.getBinderConverter(this.connection.manager).asInterface(this.binder));
    AssetPackManager.handleConnect(this.connection.manager);
    // Binding has finished, so later requests no longer need to queue.
    AssetPackManager.setBinding(this.connection.manager, false);

    // Queued tasks run in the order the list holds them, and only after the service is set.
    for (Iterator<Runnable> it = (Iterator<Runnable>) AssetPackManager.getPendingTasks(this.connection.manager).iterator(); it
        .hasNext();) {
      ((Runnable) it.next()).run();
    }
    // The list is cleared after the loop, so each queued task runs once.
    AssetPackManager.getPendingTasks(this.connection.manager).clear();
  }
}
