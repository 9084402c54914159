/*
 * Abstract base holding one title TextView and a HeaderItem variable. TitleBindingImpl implements
 * setTitleData, observes the item and writes its title into the label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.list.HeaderItem;

public abstract class TitleBinding3 extends ViewDataBinding {
    public final TextView titleLabel;
    public HeaderItem titleData;

    public TitleBinding3(Object bindingComponent, View root, int localFieldCount, TextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.titleLabel = titleLabel;
    }

    public abstract void setTitleData(HeaderItem titleData);
}
