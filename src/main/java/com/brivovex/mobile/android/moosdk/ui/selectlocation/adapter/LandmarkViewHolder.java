/*
 * Renders a landmark or gate row in the location list: its display name, an optional restriction
 * note, and a checkmark whose selected state follows the adapter's selected position. Tap handling
 * and the customization helper come from ParkLocationViewHolder. The adapter builds this holder
 * for both location types and calls bind each time a row is (re)bound.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter;

import android.graphics.PorterDuff;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R2;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

class LandmarkViewHolder extends ParkLocationViewHolder
{
    @BindView(R2.id.moo_textview_selectlocation_landmarkname)
    OverrideTextView name;

    @BindView(R2.id.moo_textview_selectlocation_landmarkrestricted)
    OverrideTextView restricted;

    @BindView(R2.id.moo_imageview_selectlocation_landmarkcheckmark)
    ImageView selectedImageView;

    LandmarkViewHolder(View itemView,
                       @Nullable RecyclerViewItemGestureDelegate gestureDelegate,
                       @Nullable CustomizationsHelper customizationsHelper)
    {
        super(itemView, gestureDelegate, customizationsHelper);
    }

    /**
     * itemSelected is true only when the adapter's selectedItemPos equals this row's position.
     */
    void bind(NearbyLocation nearbyLocation, final boolean itemSelected)
    {
        this.name.setText(nearbyLocation.getDisplayName());

        // Holders are reused for other rows, so the else branch must hide the note. Without it, a
        // note from an earlier restricted row would stay visible on an unrestricted one.
        if(nearbyLocation.isRestrictedFlag()) {
            restricted.setText(nearbyLocation.getRestrictionText());
            restricted.setVisibility(View.VISIBLE);
        } else {
            restricted.setVisibility(View.GONE);
        }

        // Both branches apply the same primary tint through SRC_ATOP and differ only in the
        // selected flag, so the image's drawable decides how each state looks.
        // getCustomizationsHelper() must be non-null here, even though the constructor accepts
        // null.
        if (itemSelected) {
            selectedImageView.setColorFilter(getCustomizationsHelper().getPrimaryTint(), PorterDuff.Mode.SRC_ATOP);
            selectedImageView.setSelected(true);
        } else {
            selectedImageView.setColorFilter(getCustomizationsHelper().getPrimaryTint(), PorterDuff.Mode.SRC_ATOP);
            selectedImageView.setSelected(false);
        }
    }

}
