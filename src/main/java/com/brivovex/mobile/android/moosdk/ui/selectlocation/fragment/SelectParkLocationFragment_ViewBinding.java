/*
 * Binds the tab strip, pager and underline view of a SelectParkLocationFragment from its inflated
 * layout, after the superclass has applied its toolbar bindings, and nulls them again on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class SelectParkLocationFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
    private SelectParkLocationFragment target;

    public SelectParkLocationFragment_ViewBinding(SelectParkLocationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.moo_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The underline only needs to exist, so it is looked up as a plain View; a missing id
        // still throws.
        target.tabHorizontalLine = Utils.findRequiredView(source, R.id.moo_tabLayoutUnderline, "field 'tabHorizontalLine'");
    }

    @Override
    public void unbind() {
        SelectParkLocationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Target is cleared before the fields so that a repeated unbind throws from the guard
        // instead of clearing the fields a second time.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tabHorizontalLine = null;
        super.unbind();
    }
}
