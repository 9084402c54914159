/*
 * A titled horizontal carousel built from one TeamMenus entry that keeps no state of its own. The
 * constructor wires a horizontal layout manager and an adapter, gives the adapter the action
 * handler before any row exists, then sets the menu name as the title and the children as rows.
 * Each row binding takes the child's image URL, link URL and launch-external flag, and the holder
 * gets the link and tracking data for clicks.
 */
package com.brivovex.mobile.android.ballpark.ui.team.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Child;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;

import app.databinding.StringBooleanBinding;
import app.databinding.TitledListBinding;

import module.ModuleActionHandler;
import module.ModuleAdapter;
import module.ModuleViewHolder;

public class SmallCarouselModule extends RelativeLayout {

    /**
     * Leaves the view empty; no layout is inflated.
     */
    public SmallCarouselModule(Context context) {
        super(context);
    }

    public SmallCarouselModule(Context context, TeamMenus teamMenus, ModuleActionHandler actionHandler) {
        this(context, null, teamMenus, actionHandler);
    }

    public SmallCarouselModule(Context context, AttributeSet attrs, TeamMenus teamMenus,
                               ModuleActionHandler actionHandler) {
        super(context, attrs);
        TitledListBinding binding = TitledListBinding.inflate(LayoutInflater.from(context), this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.listView.setLayoutManager(layoutManager);
        ModuleAdapter adapter = new SmallCarouselAdapter();
        // Each view holder captures this handler when it is created, so it has to be set here.
        adapter.setActionHandler(actionHandler);
        binding.listView.setAdapter(adapter);
        binding.setTitle(teamMenus.getDisplayName());
        // Rows come from the menu's children in their given order.
        adapter.setItems(teamMenus.getChildren());
    }

    public class SmallCarouselAdapter extends ModuleAdapter {

        @Override
        public SmallCarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StringBooleanBinding binding = (StringBooleanBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.small_carousel_list_item, parent, false);
            return new SmallCarouselViewHolder(binding, actionHandler);
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
            SmallCarouselViewHolder viewHolder = (SmallCarouselViewHolder) holder;
            // position indexes the items list held by ModuleAdapter, so it must be below that
            // list's size.
            Child child = items.get(position);
            viewHolder.binding.setTitle(child.getDisplayImageURL());
            // The launch-external flag is bound as the loading value.
            viewHolder.binding.setLoading(child.getLaunchExternal());
            viewHolder.binding.setSubtitle(child.getLinkURL());
            // The display name is passed both as the shown name and as the tracking name.
            viewHolder.bindTracking(child.getLinkURL(), child.getDisplayName(), child.getLaunchExternal(),
                    child.getDataTier(), child.getDisplayName(), child.getCheckedInOnly(), child.getTracking());
            // Applies the pending values now so a recycled item never flashes its previous child.
            viewHolder.binding.executePendingBindings();
        }
    }

    public class SmallCarouselViewHolder extends ModuleViewHolder {
        public StringBooleanBinding binding;

        public SmallCarouselViewHolder(StringBooleanBinding stringBooleanBinding,
                                       ModuleActionHandler actionHandler) {
            super(stringBooleanBinding.getRoot(), actionHandler);
            binding = stringBooleanBinding;
        }
    }
}
