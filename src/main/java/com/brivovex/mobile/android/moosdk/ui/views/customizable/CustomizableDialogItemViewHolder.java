/*
 * Holds the icon, title and description views of one dialog list row and fills them from a
 * CustomizableDialogItem. Each view whose value is null or empty is hidden, and the icon is loaded
 * through ImageManager.
 */
package com.brivovex.mobile.android.moosdk.ui.views.customizable;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

class CustomizableDialogItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageManager imageManager;
    @BindView(R.id.moo_imageview_customizable_dialog_item_icon)
    ImageView icon;
    @BindView(R.id.moo_textview_customizable_dialog_item_title)
    OverrideTextView itemTitle;
    @BindView(R.id.moo_textview_customizable_dialog_item_desc)
    OverrideTextView itemDescription;

    CustomizableDialogItemViewHolder(View itemView,
                                     ImageManager imageManager) {
        super(itemView);
        this.imageManager = imageManager;
        // Binds the three view fields from this row's view once, so bind can reuse them each time
        // the holder is recycled.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Binds an object with a view.
     */
    public void bind(CustomizableDialog.CustomizableDialogItem dialogItem) {
        if (TextUtils.isEmpty(dialogItem.getItemIconUrl())) {
            icon.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a recycled holder may still be GONE from an
            // earlier item without an icon; the same holds for the two texts below.
            icon.setVisibility(View.VISIBLE);
            imageManager.loadUrl(itemView.getContext(), dialogItem.getItemIconUrl(), icon);
        }

        if(TextUtils.isEmpty(dialogItem.getItemTitle())) {
            itemTitle.setVisibility(View.GONE);
        }else {
            itemTitle.setVisibility(View.VISIBLE);
            itemTitle.setText(dialogItem.getItemTitle());
        }

        if(TextUtils.isEmpty(dialogItem.getItemDescription())) {
            itemDescription.setVisibility(View.GONE);
        } else {
            itemDescription.setVisibility(View.VISIBLE);
            itemDescription.setText(dialogItem.getItemDescription());
        }
    }
}
