/*
 * Supplies a RecyclerView with one row per Modifier, each drawn by
 * EstablishmentMenuItemDetailModifierViewHolder from the modifier header layout. The formatters,
 * click delegate, customization helper and override strings given to the constructor are passed
 * unchanged to every holder it creates, so one delegate receives option taps from all rows. The
 * list comes from setItems, which swaps the reference without notifying the RecyclerView, so the
 * caller requests a refresh after setting it.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewMenuItemModifierClickDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of {@link Modifier modifiers} that are able to be added to a menu item.
 * Users may select item modifiers: radios for one and checkboxes for many.
 *
 * @see Modifier
 */
public class EstablishmentMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null: it starts empty, so getItemCount is 0 before setItems, and setItems replaces
     * null with a new empty list.
     */
    private List<Modifier> items = new ArrayList<>();
    private CommonFormatters commonFormatters;
    private RecyclerViewMenuItemModifierClickDelegate clickDelegate;
    private CustomizationsHelper customizationsHelper;
    private OverrideStrings overrideStrings;

    public EstablishmentMenuItemAdapter(CommonFormatters commonFormatters,
                                        RecyclerViewMenuItemModifierClickDelegate clickDelegate,
                                        CustomizationsHelper customizationsHelper,
                                        OverrideStrings overrideStrings) {
        this.commonFormatters = commonFormatters;
        this.clickDelegate = clickDelegate;
        this.customizationsHelper = customizationsHelper;
        this.overrideStrings = overrideStrings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout and the same holder type.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moo_item_menuitemdetail_modifier_header, parent, false);
        return new EstablishmentMenuItemDetailModifierViewHolder(itemView, commonFormatters, clickDelegate, customizationsHelper, overrideStrings);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        Modifier item = items.get(position);
        ((EstablishmentMenuItemDetailModifierViewHolder) holder).bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's own list rather than a copy, so later changes to that list show after the
     * next refresh.
     */
    public void setItems(List<Modifier> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }
}
