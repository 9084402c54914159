/*
 * RecyclerView header row for a date group: the constructor binds the title TextView with Butter
 * Knife, and showDate writes the group's display date into it, so binding must finish before any
 * showDate call.
 */
package com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;

public class DateGroupHeaderViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.dateGroupTitle) TextView title;

  public DateGroupHeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void showDate(DateGroup group) {
    title.setText(group.getDateDisplay());
  }

}
