/*
 * A titled vertical list of icon and text rows built from one TeamMenus entry, with a divider
 * drawn between rows. The constructor stores a padding value and a divider flag that the inner
 * adapter copies into each row binding. It then wires the vertical layout manager, the divider
 * decoration and the adapter with its action handler, and finally sets the title and the rows.
 */
package com.brivovex.mobile.android.ballpark.ui.team.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Child;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;

import app.databinding.ImageTextBinding;
import app.databinding.TitledListBinding;

import module.ModuleActionHandler;
import module.ModuleAdapter;
import module.ModuleViewHolder;

public class IconTextListModule extends RelativeLayout {

    /**
     * Passed unchanged into each row binding's count field.
     */
    public int padding;
    /**
     * Only reaches the row binding as its enabled value; it does not control the divider
     * decoration.
     */
    public boolean showDivider;

    public IconTextListModule(Context context) {
        super(context);
    }

    public IconTextListModule(Context context, TeamMenus teamMenus, int nPadding, boolean isShowDivider,
                              ModuleActionHandler actionHandler) {
        this(context, null, teamMenus, nPadding, isShowDivider, actionHandler);
    }

    public IconTextListModule(Context context, AttributeSet attrs, TeamMenus teamMenus, int nPadding,
                              boolean isShowDivider, ModuleActionHandler actionHandler) {
        super(context, attrs);
        TitledListBinding binding = TitledListBinding.inflate(LayoutInflater.from(context), this, true);
        padding = nPadding;
        showDivider = isShowDivider;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.listView.setLayoutManager(layoutManager);
        // Added regardless of showDivider, using the layout manager's vertical orientation so
        // lines fall between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.listView.addItemDecoration(itemDecoration);
        ModuleAdapter adapter = new IconTextAdapter();
        adapter.setActionHandler(actionHandler);
        binding.listView.setAdapter(adapter);
        binding.setTitle(teamMenus.getDisplayName());
        adapter.setItems(teamMenus.getChildren());
    }

    /**
     * Non-static so onBindViewHolder can read padding and showDivider from the enclosing module.
     */
    public class IconTextAdapter extends ModuleAdapter {

        @Override
        public IconTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageTextBinding binding = (ImageTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.icon_text_list_module_item, parent, false);
            return new IconTextViewHolder(binding, actionHandler);
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
            IconTextViewHolder viewHolder = (IconTextViewHolder) holder;
            Child child = items.get(position);
            // The image URL goes to the secondary text, the link URL to the tertiary text and the
            // display name to the primary text, with the launch-external flag in flag.
            viewHolder.binding.setSecondaryText(child.getDisplayImageURL());
            viewHolder.binding.setTertiaryText(child.getLinkURL());
            viewHolder.binding.setPrimaryText(child.getDisplayName());
            viewHolder.binding.setFlag(child.getLaunchExternal());
            viewHolder.binding.setCount(padding);
            viewHolder.binding.setEnabled(showDivider);
            // The display name is sent both as the name and as the tracking name.
            viewHolder.bindTracking(child.getLinkURL(), child.getDisplayName(), child.getLaunchExternal(),
                    child.getDataTier(), child.getDisplayName(), child.getCheckedInOnly(), child.getTracking());
            // Flushes the bindings at once so a recycled row shows this child's values before it
            // is drawn.
            viewHolder.binding.executePendingBindings();
        }
    }

    /**
     * Holds the typed ImageTextBinding for the adapter's setters.
     */
    public class IconTextViewHolder extends ModuleViewHolder {
        public ImageTextBinding binding;

        public IconTextViewHolder(ImageTextBinding imageTextBinding, ModuleActionHandler actionHandler) {
            super(imageTextBinding.getRoot(), actionHandler);
            binding = imageTextBinding;
        }
    }
}
