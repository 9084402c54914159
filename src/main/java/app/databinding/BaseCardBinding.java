/*
 * Abstract data-binding base for a card layout. It holds final references to the card's icon,
 * arrow, text, container and divider views, plus a mutable ContextV1 variable, and leaves
 * setContext to the concrete binding that fills the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.home.ContextV1;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseCardBinding extends ViewDataBinding {
    public ContextV1 mContext;
    public final AppCompatImageView arrow;
    public final CardView card;
    public final MaterialCardView cardContainer;
    public final TextView description;
    public final View divider;
    public final AppCompatImageView icon;
    public final TextView label;
    public final TextView value;

    /**
     * Abstract so each concrete binding decides how a new ContextV1 reaches the views; mContext is
     * the field available to hold it.
     */
    public abstract void setContext(ContextV1 contextV1);

    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this signature and not the field list.
     */
    public BaseCardBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView icon, CardView card, TextView value, MaterialCardView cardContainer, TextView label, AppCompatImageView arrow, TextView description, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.card = card;
        this.value = value;
        this.cardContainer = cardContainer;
        this.label = label;
        this.arrow = arrow;
        this.description = description;
        this.divider = divider;
    }
}
