package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.list.HeaderItem;

/**
 * Base for a single text label bound to a HeaderItem.
 */
public abstract class TitleBinding3 extends ViewDataBinding {
    public final TextView titleLabel;
    /**
     * Not final. It holds whatever setTitleData last stored, and is null until then.
     */
    public HeaderItem titleData;

    public TitleBinding3(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.titleLabel = paramTextView;
    }

    public abstract void setTitleData(HeaderItem paramHeaderItem);
}
