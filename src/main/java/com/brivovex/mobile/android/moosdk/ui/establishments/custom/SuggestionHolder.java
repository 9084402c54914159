/*
 * Holds one suggestion row: the constructor binds the row's text view by id, and bind writes a
 * suggestion string into it.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.custom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class SuggestionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.moo_suggestion_text)
    OverrideTextView suggestionView;

    public SuggestionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(String suggestion) {
        suggestionView.setText(suggestion);
    }
}
