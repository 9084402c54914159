/*
 * Binds the RecyclerView and divider drawable of a ParkLocationFragment from its inflated view,
 * and clears the view reference on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragment_ViewBinding;

public class ParkLocationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ParkLocationFragment target;

    public ParkLocationFragment_ViewBinding(ParkLocationFragment target, View source) {
        super(target, source);

        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the layout lacks this id or the view is
        // not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_selectlocation_results, "field 'recyclerView'", RecyclerView.class);
        Context context = source.getContext();
        target.dividerItemDecoration = ContextCompat.getDrawable(context, R.drawable.shape_recyclerview_horizontal_divider_grey);
    }

    @Override
    public void unbind() {
        ParkLocationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first means a second unbind hits the guard above and throws.
        this.target = null;

        target.recyclerView = null;
        super.unbind();
    }
}
