/*
 * Holds a category header row and writes the category name into its text view; ButterKnife.bind in
 * the constructor fills name through HeaderViewHolder_ViewBinding.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.menu.Category;

public class HeaderViewHolder extends RecyclerView.ViewHolder  {
    @BindView(R.id.moo_textview_menu_category) OverrideTextView name;

    HeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    void bind(Category category) {
        name.setText(category.getName());
    }

}
