/*
 * Holds a section header row in a RecyclerView, with one title text view bound at construction.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title)
    TextView titleTextView;

    public BallparkHeaderViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * Takes the title as a string, not as a resource id.
     */
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

}
