/*
 * Adds an options menu to a toolbar fragment. onCreate asks for a menu, and each time the menu is
 * built it is emptied and refilled from the subclass's menu resource.
 */
package com.brivovex.mobile.android.moosdk.ui.base.fragment;

import android.os.Bundle;
import androidx.annotation.MenuRes;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * A fragment with a toolbar that also puts the menu {@link #getMenuLayout()} in it.
 */
public abstract class BaseFragmentWithMenuSupport extends BaseFragmentWithToolbar {

    @MenuRes
    protected abstract int getMenuLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already added by the activity or other fragments, so only this menu shows.
        menu.clear();
        inflater.inflate(getMenuLayout(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
