/*
 * Binds one menu item row: the name, an optional description, a formatted price and an optional
 * picture loaded through the image manager. Taps are handled by the parent holder's gesture
 * detector.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

import timber.log.Timber;

class MenuItemViewHolder extends EstablishmentMenuViewHolder {
    @BindView(R.id.moo_textview_menuitem_name) OverrideTextView name;
    @BindView(R.id.moo_textview_menuitem_description) OverrideTextView description;
    @BindView(R.id.moo_textview_menuitem_price) OverrideTextView price;
    @BindView(R.id.moo_imageview_menuitem_picture) ImageView itemPicture;
    private final CommonFormatters formatters;

    MenuItemViewHolder(View itemView, RecyclerViewItemGestureDelegate gestureDelegate,
                       CommonFormatters formatters) {
        super(itemView, gestureDelegate);
        this.formatters = formatters;
    }

    void bind(Item item, ImageManager imageManager) {
        name.setText(item.getName());

        // Visibility is set in both branches because holders are recycled, and a row could
        // otherwise keep the hidden or shown state of the item it showed before. TextUtils.isEmpty
        // counts null as empty.
        if(TextUtils.isEmpty(item.getDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(item.getDescription());
            description.setVisibility(View.VISIBLE);
        }

        try{
            // The value from getPrice is converted with Double.valueOf and then formatted. If that
            // throws NumberFormatException, the price text is cleared so a recycled row does not
            // keep the previous price, and the item id is logged.
            Double priceValue = Double.valueOf(item.getPrice());
            price.setText(formatters.getFormattedPrice(priceValue));
        }catch(NumberFormatException nfe) {
            price.setText("");
            Timber.e(nfe, "ERROR: Invalid Item Price for Item %s: ", item.getId());
        }

        if(TextUtils.isEmpty(item.getImageUrl())) {
            itemPicture.setVisibility(View.GONE);
        } else {
            itemPicture.setVisibility(View.VISIBLE);
            imageManager.loadUrl(itemView.getContext(), item.getImageUrl(), itemPicture);
        }
    }

}
