package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.home.ContextV1;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the card's views and the ContextV1 given to setContext. The constructor takes views in a
 * different order from the fields: icon, card, value, cardContainer, label, arrow, description,
 * divider. Subclasses must pass them in that order.
 */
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

    public abstract void setContext(ContextV1 contextV1);

    public BaseCardBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView appCompatImageView, CardView cardView, TextView textView, MaterialCardView materialCardView, TextView textView2, AppCompatImageView appCompatImageView2, TextView textView3, View view2) {
        super(bindingComponent, view, localFieldCount);
        this.icon = appCompatImageView;
        this.card = cardView;
        this.value = textView;
        this.cardContainer = materialCardView;
        this.label = textView2;
        this.arrow = appCompatImageView2;
        this.description = textView3;
        this.divider = view2;
    }
}
