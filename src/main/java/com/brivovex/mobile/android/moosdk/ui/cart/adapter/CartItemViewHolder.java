/*
 * Holds the views of one cart row and fills them from a LineItem. ButterKnife fills the annotated
 * fields in the constructor, so bind can run any number of times afterward as the row is reused;
 * each call sets the text or visibility of every bound view, so nothing from the previous item
 * stays visible.
 */
package com.brivovex.mobile.android.moosdk.ui.cart.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

public class CartItemViewHolder extends RecyclerView.ViewHolder {
    private final CommonFormatters formatters;
    private final CustomizationsHelper customizationsHelper;
    @BindView(2131492988)
    ImageButton deleteItem;
    @BindView(2131493165)
    View divider;
    @BindView(2131492992)
    ImageView icon;
    @BindView(2131493090)
    OverrideTextView modifiers;
    @BindView(2131493091)
    OverrideTextView name;
    @BindView(2131493092)
    OverrideTextView price;
    @BindView(2131493093)
    OverrideTextView quantity;

    public CartItemViewHolder(View itemView, CommonFormatters formatters, CustomizationsHelper customizationsHelper) {
        super(itemView);
        this.formatters = formatters;
        this.customizationsHelper = customizationsHelper;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Binds with edit mode off, which hides the delete button and the icon.
     */
    public void bind(LineItem lineItem, boolean showDividerTail) {
        bind(lineItem, showDividerTail, false);
    }

    public void bind(LineItem lineItem, boolean showDividerTail, boolean isEditMode) {
        this.icon.setColorFilter(this.customizationsHelper.getPrimaryTint());
        this.quantity.setText(String.valueOf(lineItem.getCount()));
        this.name.setText(lineItem.getName());
        String modifierList = this.formatters.getModifiersNameCommaSeparated(this.modifiers.getContext(), lineItem.getSelectionGroups());
        // Empty or null text hides the line with GONE, so the row shrinks instead of leaving a
        // blank gap.
        if (TextUtils.isEmpty(modifierList)) {
            this.modifiers.setVisibility(View.GONE);
        } else {
            this.modifiers.setVisibility(View.VISIBLE);
            this.modifiers.setText(modifierList);
        }
        int dividerVisibility = View.VISIBLE;
        // The row shows the line total, unit price times count, rather than the unit price, passed
        // to the formatter as a string.
        this.price.setText(this.formatters.getFormattedPrice(String.valueOf(lineItem.getPrice() * lineItem.getCount())));
        int editControlsVisibility = isEditMode ? View.VISIBLE : View.GONE;
        this.deleteItem.setVisibility(editControlsVisibility);
        this.icon.setVisibility(editControlsVisibility);
        if (!showDividerTail) {
            // INVISIBLE, unlike GONE, keeps the divider's space, so the last row keeps the same
            // height as the others.
            dividerVisibility = View.INVISIBLE;
        }
        this.divider.setVisibility(dividerVisibility);
    }
}
