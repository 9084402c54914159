/*
 * Receives connect and disconnect calls from the system and posts the matching task to the
 * manager's handler, so the manager's state changes only on that handler.
 */
package playcore;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {

  public final AssetPackManager manager;

  public ServiceConnectionImpl(AssetPackManager manager, ConnectionCallbacks callbacks) {

    super();
    this.manager = manager;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {

    // Logs the component that connected before posting the work.
    AssetPackManager.getLogger(this.manager).d("ServiceConnectionImpl.onServiceConnected(%s)", name);
    // The binder is handed to ServiceBindTask, which stores it and runs the queued tasks.
    this.manager.getHandler().post(new ServiceBindTask(this, binder));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {

    AssetPackManager.getLogger(this.manager).d("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
    // ServiceDisconnectTask clears the service and the binding flag on the handler.
    this.manager.getHandler().post(new ServiceDisconnectTask(this));
  }
}
