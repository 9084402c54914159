/*
 * RecyclerView holder for a message-inbox date-group header; the constructor binds the title view
 * with ButterKnife, and bind shows the group's display date.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.DateGroup;

public class DateGroupHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.dateGroupTitle)
    TextView title;

    public DateGroupHeaderViewHolder(View itemView) {
        super(itemView);
        // Fills title from the generated DateGroupHeaderViewHolder_ViewBinding; this must run
        // before bind.
        ButterKnife.bind(this, itemView);
    }

    public void bind(DateGroup dateGroup) {
        title.setText(dateGroup.getDateDisplay());
    }
}
