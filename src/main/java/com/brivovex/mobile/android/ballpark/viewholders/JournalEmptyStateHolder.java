/*
 * Holds the journal's empty-state row, whose add-event button gets its click listener from the
 * caller.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;

public class JournalEmptyStateHolder extends BaseViewHolder {

    @BindView(R.id.add_event_button)
    Button addEvent;

    public JournalEmptyStateHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Replaces any earlier listener; passing null leaves the button with no handler.
     */
    public void setAddEventListener(View.OnClickListener onAddEvent) {
        addEvent.setOnClickListener(onAddEvent);
    }

}
