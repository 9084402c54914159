/*
 * Base fragment for ticket selection. Subclasses complete it by supplying the toolbar, list,
 * refresh layout, action button, dialog styling and listeners. onActivityCreated reads the
 * ballpark from the arguments and runs initViews, which takes the hosting activity as the
 * TicketPurchasePresenter and then sets up the list, team color, toolbar, refresh layout and
 * button in order. The TicketSelectionView callbacks switch the refresh spinner through a
 * main-thread Handler, open a quantity picker dialog and show the ticket count on the button.
 * onStart and onStop report to New Relic's application state monitor.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.TicketSelectionView;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;

@Instrumented
public abstract class TicketSelectionFragment extends Fragment implements TicketSelectionView, TraceFieldInterface {

    /**
     * Null when the arguments carry no ballpark. An error is shown, initViews still runs, and
     * applyTeamColor then leaves the team color untouched.
     */
    protected Ballpark ballpark;

    /**
     * have this view use its own team color
     */
    private int teamColor;

    @Inject
    TeamModelHelper teamModels;
    /**
     * Not injected; bindPresenter sets it from the hosting activity during initViews.
     */
    TicketPurchasePresenter presenter;
    @Inject
    NtpClock ticketDataStore;
    @Inject
    AnalyticsTracker2 tracker;

    /**
     * Bound to the main looper, so the spinner changes run on the UI thread whichever thread calls
     * showLoading or hideLoading.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
        if (ballpark == null) {
            AlertDialogHelper.dismissAll();
            AlertDialogHelper.showError(getActivity(), "Something went wrong.  Try again later.", AlertStrings.genericError);
        }
        initViews();
    }

    @Override
    public void showLoading() {
        // The layout is fetched on the calling thread and captured by the Runnable. The null check
        // inside covers a subclass that returns null.
        final SwipeRefreshLayout refreshLayout = getSwipeRefreshLayout();
        // Posted with a 50 ms delay, while hideLoading posts its Runnable with no delay.
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }
        },50);
    }

    @Override
    public void hideLoading() {
        final SwipeRefreshLayout refreshLayout = getSwipeRefreshLayout();
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void showNumberPicker(int initialQuantity, int min, int max) {

        // Builds a dialog without a title from dialog_number_picker. styleDialog lets the subclass
        // adjust it before the buttons are looked up.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_number_picker);

        styleDialog(dialog);

        // The select button takes the team color, while cancel and adaButton share the gray
        // styling below.
        final BallparkButton selectButton = dialog.findViewById(R.id.select);
        selectButton.setBackgroundColor(getTeamColor());
        selectButton.setTextColor(getResources().getColor(R.color.white));

        final BallparkButton cancelButton = dialog.findViewById(R.id.cancel);
        cancelButton.setBackgroundColor(getResources().getColor(R.color.gray_df));
        cancelButton.setTextColor(getResources().getColor(R.color.gray_44));

        final BallparkButton adaButton = dialog.findViewById(R.id.adaButton);
        adaButton.setBackgroundColor(getResources().getColor(R.color.gray_df));
        adaButton.setTextColor(getResources().getColor(R.color.gray_44));

        final NumberPicker picker = dialog.findViewById(R.id.numberPicker);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(initialQuantity);
        // Wrapping is turned off, so scrolling stops at min and max instead of cycling round.
        picker.setWrapSelectorWheel(false);

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's current value goes to the subclass's quantity listener before the
                // dialog closes.
                getQuantityListener().onQuantitySelected(picker.getValue());
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        adaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adaButton closes the dialog first, then calls the confirm listener from
                // getDismissListener.
                dialog.dismiss();
                getDismissListener().onConfirm();
            }
        });

        dialog.show();
    }

    @Override
    public void showTicketCount(int numberOfTickets) {
        TextView button = getButton();
        button.setVisibility(View.VISIBLE);
        // Example: numberOfTickets 3 formats numTickets with 3, while 1 or 0 both show the
        // oneTicket string.
        button.setText(numberOfTickets > 1 ? String.format(getResources().getString(R.string.numTickets), numberOfTickets) :
                getResources().getString(R.string.oneTicket));
    }

    /**
     * The order matters. bindPresenter runs first so presenter is set for the steps after it.
     * applyTeamColor runs before setupToolbar and setupRefresh, which read getTeamColor.
     */
    protected void initViews() {
        bindPresenter();
        setupList();
        applyTeamColor();
        setupToolbar();
        setupRefresh();
        setupButton();
    }

    /**
     * return teamColor unless it is -1, in which case the dark toolbar color is used
     */
    protected final int getTeamColor() {
        return teamColor == -1 ? getResources().getColor(R.color.toolbar_color_dark) : teamColor;
    }

    /**
     * if a ballpark is passed in to the extras, get TeamModel by team id and update the teamColor field
     */
    private void applyTeamColor() {
        if(ballpark != null) {
            // findTeamModel is supplied by the subclass, and its result is used without a null
            // check, so it must return a model for the ballpark's team id.
            TeamModel teamModel = findTeamModel(ballpark.getTeamId());
            teamColor = teamModel.backgroundColor;
        }
    }

    protected void setupToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(getTeamColor());
        toolbar.setArrowVisibility(View.GONE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitle(getToolbarTitle(), false);
    }

    protected void setupRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        // The spinner color comes from getTeamColor, so applyTeamColor must already have run.
        swipeRefreshLayout.setColorSchemeColors(getTeamColor());
        swipeRefreshLayout.setOnRefreshListener(getRefreshListener());
    }

    void setupButton() {
        BallparkButton button = getButton();
        final Resources resources = getResources();
        // The button starts gray. showTicketCount later makes it visible and sets its text but
        // keeps these colors.
        button.setBackgroundColor(resources.getColor(R.color.gray_f8));
        button.setTextColor(resources.getColor(R.color.gray_66));
        button.setOnClickListener(getButtonClickListener());
    }

    protected void bindPresenter() {
        // Fails at once when the host activity does not implement TicketPurchasePresenter, because
        // presenter is taken from the activity by a cast.
        if (!(getActivity() instanceof TicketPurchasePresenter)) {
            throw new RuntimeException("Activity hosting FeaturedTicketsFragment must implement TicketPurchasePresenter!");
        }
        presenter = (TicketPurchasePresenter) getActivity();
    }

    /**
     * Hooks each subclass provides. initViews and the view callbacks call the view getters without
     * null checks, so those getters must return views that exist once the activity is created.
     */
    protected abstract TeamModel findTeamModel(String teamId);

    protected abstract void styleDialog(Dialog dialog);

    protected abstract void setupList();

    protected abstract Toolbar getToolbar();

    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    protected abstract SwipeRefreshLayout.OnRefreshListener getRefreshListener();

    protected abstract String getToolbarTitle();

    protected abstract View.OnClickListener getButtonClickListener();

    protected abstract BallparkButton getButton();

    protected abstract QuantityListener getQuantityListener();

    protected abstract ConfirmListener getDismissListener();

    // Required by TraceFieldInterface (the New Relic agent's instrumentation adds it); the trace is not kept.
    @Override
    public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports start and stop to New Relic's ApplicationStateMonitor in step with the
        // fragment's own lifecycle.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * Callback that receives a chosen TicketPriceScale.
     */
    public interface ScaleSelectionListener {
        void onScaleSelected(TicketPriceScale selectedScale);
    }

    /**
     * Called when adaButton is tapped in the quantity dialog, after the dialog closes.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Receives the picker's value when select is tapped in the quantity dialog.
     */
    public interface QuantityListener {
        void onQuantitySelected(int newQuantity);
    }
}
