/*
 * Decides whether work that needs a connected network must wait, reading state from the network
 * tracker obtained through Trackers. hasConstraint selects the matching work specs.
 */
package app.work.constraints;

import android.content.Context;

import app.work.model.WorkSpec;

import app.work.executor.TaskExecutor;
import app.work.trackers.Trackers;
import app.work.NetworkType;
import app.work.network.NetworkState;

/**
 * ConstraintController for {@link NetworkType#CONNECTED}.
 */
public class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // A connected network that is not validated still blocks the work; the work runs only when
        // the network is both connected and validated.
        return !state.isConnected() || !state.isValidated();
    }
}
