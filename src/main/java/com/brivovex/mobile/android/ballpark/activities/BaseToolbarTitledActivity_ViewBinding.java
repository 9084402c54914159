/*
 * Binds the toolbar field of BaseToolbarTitledActivity to the required Toolbar view in the given
 * source, failing if it is missing or of another type, and clears it on unbind.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BaseToolbarTitledActivity_ViewBinding implements Unbinder {
    private BaseToolbarTitledActivity target;

    public BaseToolbarTitledActivity_ViewBinding(BaseToolbarTitledActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseToolbarTitledActivity target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
