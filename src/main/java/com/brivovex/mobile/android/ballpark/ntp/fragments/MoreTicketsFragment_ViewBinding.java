/*
 * Connects MoreTicketsFragment to its inflated layout: the constructor looks up each required view
 * by id and stores it in the fragment's matching field, and unbind sets those same fields back to
 * null. MoreTicketsFragment gets an instance from ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView, so the fields are non-null only between those two calls. The seek bar
 * and price label fields are not set here, since they come from a dialog.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.NestedSwipeRefreshLayout;

public class MoreTicketsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind clears it, so it also records whether the
     * bindings were already released.
     */
    private MoreTicketsFragment target;

    public MoreTicketsFragment_ViewBinding(MoreTicketsFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from the
        // layout, and the AsType form also casts the view to the field's type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", NestedSwipeRefreshLayout.class);
        target.matchupDescription = Utils.findRequiredViewAsType(source, R.id.ticketDescription, "field 'matchupDescription'", TextView.class);
        target.matchupDateTime = Utils.findRequiredViewAsType(source, R.id.matchupDateTime, "field 'matchupDateTime'", TextView.class);
        target.sectionViewImage = Utils.findRequiredViewAsType(source, R.id.sectionViewImage, "field 'sectionViewImage'", ImageView.class);
        // seatViewLayout, resultsView and noResultsAllTickets are plain View fields, so their
        // lookups need no cast.
        target.seatViewLayout = Utils.findRequiredView(source, R.id.seatViewLayout, "field 'seatViewLayout'");
        target.sectionMapImage = Utils.findRequiredViewAsType(source, R.id.sectionMapImage, "field 'sectionMapImage'", ImageView.class);
        target.sectionMapImageBackground = Utils.findRequiredViewAsType(source, R.id.sectionMapImageBackground, "field 'sectionMapImageBackground'", ImageView.class);
        target.numberOfTicketsButton = Utils.findRequiredViewAsType(source, R.id.numberOfTicketsButton, "field 'numberOfTicketsButton'", BallparkButton.class);
        target.resultsView = Utils.findRequiredView(source, R.id.resultsView, "field 'resultsView'");
        target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.noResultsTextView, "field 'noResultsTextView'", TextView.class);
        target.noResultsView = Utils.findRequiredViewAsType(source, R.id.noResultsView, "field 'noResultsView'", ViewGroup.class);
        target.noResultsAllTickets = Utils.findRequiredView(source, R.id.noResultsAllTickets, "field 'noResultsAllTickets'");
        target.imageToggleButton = Utils.findRequiredViewAsType(source, R.id.imageToggleFab, "field 'imageToggleButton'", FloatingActionButton.class);
        target.promoFooter = Utils.findRequiredViewAsType(source, R.id.promoFooter, "field 'promoFooter'", LinearLayout.class);
        target.promoImage = Utils.findRequiredViewAsType(source, R.id.promoImage, "field 'promoImage'", ImageView.class);
        target.promoMessage = Utils.findRequiredViewAsType(source, R.id.promoMessage, "field 'promoMessage'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        MoreTicketsFragment target = this.target;
        // A second call finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the destroyed views, which is why
        // MoreTicketsFragment's late callbacks check these fields for null.
        target.toolbar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.matchupDescription = null;
        target.matchupDateTime = null;
        target.sectionViewImage = null;
        target.seatViewLayout = null;
        target.sectionMapImage = null;
        target.sectionMapImageBackground = null;
        target.numberOfTicketsButton = null;
        target.resultsView = null;
        target.noResultsTextView = null;
        target.noResultsView = null;
        target.noResultsAllTickets = null;
        target.imageToggleButton = null;
        target.promoFooter = null;
        target.promoImage = null;
        target.promoMessage = null;
    }
}
