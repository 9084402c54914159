/*
 * Holds back work that requires a metered network until the network state tracker from Trackers
 * reports one. hasConstraint picks the work specs asking for METERED, and isConstrained judges
 * each state.
 */
package app.work.constraints;

import android.content.Context;

import app.work.model.WorkSpec;

import app.work.executor.TaskExecutor;
import app.work.trackers.Trackers;
import app.work.Logger;
import app.work.NetworkType;
import app.work.network.NetworkState;

/**
 * {@link ConstraintController} for {@link NetworkType#METERED}.
 */

public class NetworkMeteredController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");


    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // Blocks unless the network is both connected and metered, so an unmetered connection also
        // keeps this work waiting.
        return !state.isConnected() || !state.isMetered();
    }
}
