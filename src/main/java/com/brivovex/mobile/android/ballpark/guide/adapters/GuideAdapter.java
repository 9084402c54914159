package com.brivovex.mobile.android.ballpark.guide.adapters;

import android.location.Address;
import android.view.View;

import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.MergeAdapter;
import com.brivovex.mobile.android.ballpark.guide.viewholders.LinkClickListener;

/**
 * A guide page's whole list (rows of several parts, see MergeAdapter) with what its rows act on: the link
 * listener and the gate in front of it, the refresh action and the ballpark's address (check-in).
 */
public abstract class GuideAdapter extends MergeAdapter {

    private LinkClickListener linkClickListener;
    private LinkClickListener gateClickListener;
    private View.OnClickListener onRefreshClickListener;
    private Address address;

    public void setLinkClickListener(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public void setGateClickListener(LinkClickListener gateClickListener) {
        this.gateClickListener = gateClickListener;
    }

    public void setOnRefreshClickListener(View.OnClickListener onRefreshClickListener) {
        this.onRefreshClickListener = onRefreshClickListener;
    }

    public void setAddress(Address address) {
        this.address = address;
        notifyDataSetChanged();
    }

    protected LinkClickListener getLinkClickListener() {
        return linkClickListener;
    }

    protected LinkClickListener getGateClickListener() {
        return gateClickListener;
    }

    protected View.OnClickListener getOnRefreshClickListener() {
        return onRefreshClickListener;
    }

    protected Address getAddress() {
        return address;
    }
}
