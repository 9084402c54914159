/*
 * A titled horizontal carousel of card rows with text, built from one TeamMenus entry. The
 * constructor keeps a spacing value, wires a horizontal layout manager and an adapter carrying the
 * action handler, then sets the menu name as the title and the children as rows. The inner adapter
 * copies each child's image URL, link URL, name and launch-external flag into a card binding along
 * with the stored spacing. It also gives the holder the same data for click tracking.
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

import app.databinding.CardTextBinding;
import app.databinding.TitledListBinding;

import module.ModuleActionHandler;
import module.ModuleAdapter;
import module.ModuleViewHolder;

public class SmallCarouselWithTextModule extends RelativeLayout {

    /**
     * The inner adapter reads this on every bind and sends it to the card binding's position
     * field.
     */
    public int spacing;

    /**
     * Builds an empty view with no layout and spacing left at zero.
     */
    public SmallCarouselWithTextModule(Context context) {
        super(context);
    }

    public SmallCarouselWithTextModule(Context context, TeamMenus teamMenus, int nSpacing, ModuleActionHandler actionHandler) {
        this(context, null, teamMenus, nSpacing, actionHandler);
    }

    public SmallCarouselWithTextModule(Context context, AttributeSet attrs, TeamMenus teamMenus, int nSpacing,
                                       ModuleActionHandler actionHandler) {
        super(context, attrs);
        TitledListBinding binding = TitledListBinding.inflate(LayoutInflater.from(context), this, true);
        spacing = nSpacing;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.listView.setLayoutManager(layoutManager);
        ModuleAdapter adapter = new SmallCarouselWithTextAdapter();
        // Set before any rows exist because each holder takes the handler when it is created.
        adapter.setActionHandler(actionHandler);
        binding.listView.setAdapter(adapter);
        binding.setTitle(teamMenus.getDisplayName());
        adapter.setItems(teamMenus.getChildren());
    }

    /**
     * Non-static so it can read the enclosing module's spacing.
     */
    public class SmallCarouselWithTextAdapter extends ModuleAdapter {

        @Override
        public SmallCarouselWithTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardTextBinding binding = (CardTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.small_carousel_text_list_item, parent, false);
            return new SmallCarouselWithTextViewHolder(binding, actionHandler);
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
            SmallCarouselWithTextViewHolder viewHolder = (SmallCarouselWithTextViewHolder) holder;
            Child child = items.get(position);
            // The image URL goes to the caption, the link URL to the label, the name to the title
            // and the launch-external flag to selected.
            viewHolder.binding.setCaption(child.getDisplayImageURL());
            viewHolder.binding.setLabel(child.getLinkURL());
            viewHolder.binding.setTitle(child.getDisplayName());
            viewHolder.binding.setSelected(child.getLaunchExternal());
            viewHolder.binding.setPosition(spacing);
            // The display name doubles as the tracking name.
            viewHolder.bindTracking(child.getLinkURL(), child.getDisplayName(), child.getLaunchExternal(),
                    child.getDataTier(), child.getDisplayName(), child.getCheckedInOnly(), child.getTracking());
            // Forces the bindings to apply now, before the recycled card is drawn again.
            viewHolder.binding.executePendingBindings();
        }
    }

    public class SmallCarouselWithTextViewHolder extends ModuleViewHolder {
        public CardTextBinding binding;

        public SmallCarouselWithTextViewHolder(CardTextBinding cardTextBinding,
                                               ModuleActionHandler actionHandler) {
            super(cardTextBinding.getRoot(), actionHandler);
            binding = cardTextBinding;
        }
    }
}
