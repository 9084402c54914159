/*
 * Fills SuggestionHolder's text view field from the row view and clears it on unbind;
 * findRequiredViewAsType fails when the id is missing or the view has another type.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class SuggestionHolder_ViewBinding implements Unbinder {
  private SuggestionHolder target;

  public SuggestionHolder_ViewBinding(SuggestionHolder target, View source) {
    this.target = target;

    target.suggestionView = Utils.findRequiredViewAsType(source, R.id.moo_suggestion_text, "field 'suggestionView'", OverrideTextView.class);
  }

  @Override
  public void unbind() {
    SuggestionHolder target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionView = null;
  }
}
