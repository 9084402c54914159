/*
 * A ServiceTask that, when executed, passes a wrapped task on to the manager's runTask.
 */
package playcore;

public final class ChainedTask extends ServiceTask {

  public final AssetPackManager manager;

  public final ServiceTask task;

  public ChainedTask(AssetPackManager manager, tasks.TaskSource task, ServiceTask serviceTask) {

    super(task);
    this.manager = manager;
    this.task = serviceTask;
  }

  @Override
  public final void execute() {

    // The stored inner task is what runs; the TaskSource was only handed to the superclass.
    AssetPackManager.runTask(this.manager, this.task);
  }
}
