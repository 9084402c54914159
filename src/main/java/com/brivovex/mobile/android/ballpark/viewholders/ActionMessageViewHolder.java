/*
 * Holds a list row that shows a message and a tappable action title, binding its two text views
 * once at construction with ButterKnife.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;

public class ActionMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message)
    TextView messageView;

    @BindView(R.id.action_title)
    TextView actionTitleView;

    public ActionMessageViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * Both ints are passed to setText as string resource ids. The click listener goes on the
     * action title only, not the whole row, and replaces any listener set by an earlier bind.
     */
    public void bindMessage(int message, int actionTitle, View.OnClickListener actionListener) {
        messageView.setText(message);
        actionTitleView.setText(actionTitle);
        actionTitleView.setOnClickListener(actionListener);
    }

}
