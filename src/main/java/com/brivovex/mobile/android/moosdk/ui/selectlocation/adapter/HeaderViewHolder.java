/*
 * Row holder for a section header in the location list: it binds its one text view once and then
 * only swaps the label text.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R2;

class HeaderViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R2.id.moo_textview_selectlocation_headername)
    OverrideTextView name;

    HeaderViewHolder(View itemView)
    {
        super(itemView);
        // The views must be bound before bind(String) runs, because name stays null until this
        // call.
        ButterKnife.bind(this, itemView);
    }

    /**
     * The adapter passes a label that is already resolved, not a resource id.
     */
    void bind(String text)
    {
        this.name.setText(text);
    }
}
