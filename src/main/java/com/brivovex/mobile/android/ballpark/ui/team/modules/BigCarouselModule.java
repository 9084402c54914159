/*
 * A titled horizontal carousel built from one TeamMenus entry. The constructor inflates the titled
 * list, wires a horizontal layout manager and an adapter, then sets the menu name as the title and
 * the menu's children as rows. Each row is bound from one Child, and its holder gets the action
 * handler at creation so it can forward clicks with the child's tracking data.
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

import app.databinding.SimpleTextBinding;
import app.databinding.TitledListBinding;

import module.ModuleActionHandler;
import module.ModuleAdapter;
import module.ModuleViewHolder;

public class BigCarouselModule extends RelativeLayout {

    public TitledListBinding binding;
    public TeamMenus menus;

    /**
     * Builds an empty view; binding and menus stay null and nothing is inflated.
     */
    public BigCarouselModule(Context context) {
        super(context);
    }

    public BigCarouselModule(Context context, TeamMenus teamMenus, ModuleActionHandler actionHandler) {
        this(context, null, teamMenus, actionHandler);
    }

    public BigCarouselModule(Context context, AttributeSet attrs, TeamMenus teamMenus, ModuleActionHandler actionHandler) {
        super(context, attrs);
        binding = TitledListBinding.inflate(LayoutInflater.from(context), this, true);
        menus = teamMenus;
        // Horizontal and not reversed, so the first child sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.listView.setLayoutManager(layoutManager);
        ModuleAdapter adapter = new BigCarouselAdapter();
        // Set while building, before any row exists, since each view holder takes the handler when
        // it is created.
        adapter.setActionHandler(actionHandler);
        binding.listView.setAdapter(adapter);
        binding.setTitle(menus.getDisplayName());
        adapter.setItems(menus.getChildren());
    }

    public class BigCarouselAdapter extends ModuleAdapter {

        @Override
        public BigCarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleTextBinding binding = (SimpleTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.big_carousel_list_item, parent, false);
            return new BigCarouselViewHolder(binding, actionHandler);
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
            BigCarouselViewHolder viewHolder = (BigCarouselViewHolder) holder;
            Child child = items.get(position);
            // The child's image URL goes to the primary text, its link URL to the secondary text
            // and its launch-external flag to enabled.
            viewHolder.binding.setPrimaryText(child.getDisplayImageURL());
            viewHolder.binding.setEnabled(child.getLaunchExternal());
            viewHolder.binding.setSecondaryText(child.getLinkURL());
            // The display name is passed twice, once as the shown name and once as the tracking
            // name.
            viewHolder.bindTracking(child.getLinkURL(), child.getDisplayName(), child.getLaunchExternal(),
                    child.getDataTier(), child.getDisplayName(), child.getCheckedInOnly(), child.getTracking());
            // Applies the new values now rather than on the next frame, so a recycled row never
            // shows the previous child.
            viewHolder.binding.executePendingBindings();
        }
    }

    /**
     * Keeps the concrete SimpleTextBinding so onBindViewHolder can set its fields after casting
     * the holder.
     */
    public class BigCarouselViewHolder extends ModuleViewHolder {
        public SimpleTextBinding binding;

        public BigCarouselViewHolder(SimpleTextBinding simpleTextBinding, ModuleActionHandler actionHandler) {
            super(simpleTextBinding.getRoot(), actionHandler);
            binding = simpleTextBinding;
        }
    }
}
