/*
 * Declares the base for a binding rooted at a CardView with five bound values (selected, label,
 * caption, title and position) that concrete subclasses store and apply through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    public final CardView card;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean selected;

    public String label;

    public String caption;

    public String title;

    public int position;

    public CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }

    public abstract void setTitle(String popup);

    public abstract void setCaption(String poi);

    public abstract void setSelected(Boolean selected);

    public abstract void setLabel(String label);

    public abstract void setPosition(int pos);
}
