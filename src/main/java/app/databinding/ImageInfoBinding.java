/*
 * Declares the base for a binding around an ImageView with five bound values (selected, label,
 * caption, title and position) that concrete subclasses store and apply through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageInfoBinding extends ViewDataBinding {

    public final ImageView image;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean selected;

    public String label;

    public String caption;

    public String title;

    public int position;

    public ImageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setTitle(String popup);

    public abstract void setCaption(String poi);

    public abstract void setSelected(Boolean selected);

    public abstract void setLabel(String label);

    public abstract void setPosition(int pos);
}
