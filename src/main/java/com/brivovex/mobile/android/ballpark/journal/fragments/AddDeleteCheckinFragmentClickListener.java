/*
 * Handles clicks for AddDeleteCheckinFragment. When the fragment's action is "actionAdd" it adds a
 * check-in; otherwise it shows the add form, hides the delete button and deletes.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.view.View;

class AddDeleteCheckinFragmentClickListener implements View.OnClickListener {
    final AddDeleteCheckinFragment fragment;

    AddDeleteCheckinFragmentClickListener(AddDeleteCheckinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The constant is on the left, so a null action falls into the delete branch.
        if ("actionAdd".equals(fragment.action)) {
            fragment.addCheckin();
        } else {
            fragment.addForm.setVisibility(View.VISIBLE);
            fragment.deleteButton.setVisibility(View.GONE);
            fragment.deleteCheckin();
        }

    }
}
