package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;

import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

/**
 * A row of the ticket list that shows one event (a game or another event); the subclass binds the
 * event, formatting its date and time with the shared eventFormatter.
 */
public abstract class BaseEventHolder extends BaseViewHolder {
    protected final EventFormatter eventFormatter;

    public BaseEventHolder(View itemView, EventFormatter eventFormatter) {
        super(itemView);
        this.eventFormatter = eventFormatter;
    }

    public abstract void bindEvent(Event item);
}
