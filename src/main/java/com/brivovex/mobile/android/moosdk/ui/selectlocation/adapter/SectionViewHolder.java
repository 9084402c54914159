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

/**
 * Row for location type 2.
 */
class SectionViewHolder extends ParkLocationViewHolder
{
    @BindView(R2.id.moo_textview_selectlocation_sectionname)
    OverrideTextView name;

    @BindView(R2.id.moo_textview_selectlocation_sectionrestricted)
    OverrideTextView restricted;

    @BindView(R2.id.moo_imageview_selectlocation_sectioncheckmark)
    ImageView selectedImageView;

    SectionViewHolder(View itemView,
                      @Nullable RecyclerViewItemGestureDelegate gestureDelegate,
                      @Nullable CustomizationsHelper customizationsHelper)
    {
        super(itemView, gestureDelegate, customizationsHelper);

    }

    /**
     * The restriction text shows only when the flag is set and is GONE otherwise. The primary tint
     * is applied in both states; only setSelected differs. getCustomizationsHelper() must be
     * non-null here, though the constructor accepts null.
     */
    void bind(NearbyLocation nearbyLocation, final boolean itemSelected)
    {
        this.name.setText(nearbyLocation.getDisplayName());

        if(nearbyLocation.isRestrictedFlag()) {
            restricted.setText(nearbyLocation.getRestrictionText());
            restricted.setVisibility(View.VISIBLE);
        } else {
            restricted.setVisibility(View.GONE);
        }

        if (itemSelected) {
            selectedImageView.setColorFilter(getCustomizationsHelper().getPrimaryTint(), PorterDuff.Mode.SRC_ATOP);
            selectedImageView.setSelected(true);
        } else {
            selectedImageView.setColorFilter(getCustomizationsHelper().getPrimaryTint(), PorterDuff.Mode.SRC_ATOP);
            selectedImageView.setSelected(false);
        }
    }

}
