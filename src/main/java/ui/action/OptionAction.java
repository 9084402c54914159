/*
 * Abstract action with a fixed index and priority; subclasses implement dispatch, which receives a
 * DatabaseMigrationHolder.
 */
package ui.action;

import database.DatabaseMigrationHolder;

public abstract class OptionAction {
    public final int index;
    public final int priority;

    public OptionAction(int index, int priority) {
        this.index = index;
        this.priority = priority;
    }

    public abstract void dispatch(DatabaseMigrationHolder databaseMigrationHolder);
}
