/*
 * Holds back work that requires an unmetered network, reading state from the network tracker
 * obtained through Trackers.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.work.model.WorkSpec;

import app.work.executor.TaskExecutor;
import app.work.trackers.Trackers;
import app.work.NetworkType;
import app.work.network.NetworkState;

/**
 * ConstraintController for {@link NetworkType#UNMETERED}, and on API 30+ also
 * {@link NetworkType#TEMPORARILY_UNMETERED}.
 */
public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED matches only on API level 30 and above; on older releases this
        // controller ignores such work.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30
                && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // A connected but metered network stays constrained; validation is not checked here.
        return !state.isConnected() || state.isMetered();
    }
}
