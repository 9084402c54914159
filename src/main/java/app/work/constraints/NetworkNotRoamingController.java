/*
 * Holds back work that requires a non-roaming network, using the network state tracker obtained
 * from Trackers. hasConstraint picks the work specs asking for NOT_ROAMING, and isConstrained
 * judges each reported state.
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
 * {@link ConstraintController} for {@link NetworkType#NOT_ROAMING}.
 */

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");


    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState state) {
        // The work may run only when the network is connected and not roaming; being disconnected
        // or roaming is enough on its own to keep it waiting.
        return !state.isConnected() || !state.isNotRoaming();
    }
}
