package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.ntp.views.CartFeeRow;
import com.brivovex.mobile.android.ballpark.ntp.views.OrderSummaryView;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

/**
 * Base for order summary screens. Subclasses supply the views, and this class fills fee rows and
 * reports start and stop.
 */
@Instrumented
public abstract class OrderSummaryFragment extends Fragment implements OrderSummaryView, TraceFieldInterface {

    /**
     * Clears first so repeated calls do not stack rows. Null or empty hides the container.
     * Otherwise the container is shown.
     */
    protected void addFeeRows(List<CartFeeItem> fees, ViewGroup vg_feesContainer) {
        vg_feesContainer.removeAllViews();

        if (fees == null || fees.isEmpty()) {
            vg_feesContainer.setVisibility(View.GONE);
        } else {
            vg_feesContainer.setVisibility(View.VISIBLE);
            for (CartFeeItem fee : fees) {
                CartFeeRow feeRow = new CartFeeRow(getActivity());
                feeRow.setCartDisplayFee(fee);
                vg_feesContainer.addView(feeRow);
            }
        }
    }

    // Required by TraceFieldInterface (the New Relic agent's instrumentation adds it); the trace is not kept.
    @Override
    public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
    }

    // reports the lifecycle to the New Relic state monitor
    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        // Mirrors onStart so started and stopped reports stay paired.
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
