/*
 * Feeds a RecyclerView with a flat list of menu entries that mixes category headers and items,
 * choosing each row's layout and holder from the entry's getType value. The list reference is kept
 * as given and replaced with setItems. The formatters and the image loader come from the Dagger
 * component at construction and are handed to the item holders. Taps reach the shared gesture
 * delegate through the holders, and getItemAtPosition lets that delegate turn a position back into
 * an entry.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This class is responsible for rendering and binding the menu view items within the EstablishmentMenuFragment
 */
public class EstablishmentMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseMenuItem> items;
    private RecyclerViewItemGestureDelegate gestureDelegate;
    @Inject CommonFormatters commonFormatters;
    @Inject ImageManager imageManager;

    public EstablishmentMenuAdapter(RecyclerViewItemGestureDelegate gestureDelegate) {
        this(gestureDelegate, new ArrayList<>());
    }

    public EstablishmentMenuAdapter(RecyclerViewItemGestureDelegate gestureDelegate, List<BaseMenuItem> items) {
        // Injection runs first, so commonFormatters and imageManager are set before any holder can
        // be created or bound.
        injectDependencies();
        this.items = items;
        this.gestureDelegate = gestureDelegate;
    }

    private void injectDependencies() {
        DaggerComponentHolder.getComponent().inject(this);
    }

    /**
     * Replaces only the reference and notifies no observers. The fragment follows it with
     * setAdapter, which makes the RecyclerView read the new list from scratch.
     */
    public void setItems(List<BaseMenuItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch(viewType) {
            case 0: // category header
                View headerView = inflater.inflate(R.layout.moo_item_menu_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case Item.TYPE_ITEM: // menu item
                View menuItemView = inflater.inflate(R.layout.moo_item_menu_layout, parent, false);
                holder = new MenuItemViewHolder(menuItemView, gestureDelegate, commonFormatters);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        BaseMenuItem menuItem = items.get(position);

        // The cast follows the view type. A type 0 entry must be a Category and a TYPE_ITEM entry
        // must be an Item, or a ClassCastException is thrown.
        switch(itemViewType) {
            case 0: // category header
                Category category = (Category) menuItem;
                ((HeaderViewHolder) holder).bind(category);
                break;
            case Item.TYPE_ITEM: // menu item
                Item item = (Item) menuItem;
                ((MenuItemViewHolder) holder).bind(item, imageManager);
                break;
        }
    }

    /**
     * Bounds-checked lookup for tap handling. With five entries, positions 0 to 4 return an entry,
     * while 5 or -1 (the adapter position of a holder that is not laid out) return null.
     */
    public BaseMenuItem getItemAtPosition(int position) {
        return (position < items.size() && position >= 0)
                                ? items.get(position)
                                : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseMenuItem menuItem = items.get(position);
        return menuItem.getType();
    }
}
