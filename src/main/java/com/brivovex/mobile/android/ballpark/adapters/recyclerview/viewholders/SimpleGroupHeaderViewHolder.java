/*
 * RecyclerView header row that shows a plain text title: the constructor binds the title view with
 * Butter Knife, and showTitle copies the given string into it.
 */
package com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;

public class SimpleGroupHeaderViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.title) TextView title;

  public SimpleGroupHeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void showTitle(String text) {
    title.setText(text);
  }

}
