/*
 * Declares one ImageView and six variables (three strings, a count, an enabled flag and a flag)
 * that subclasses set through the abstract setters. flag is a boxed Boolean, so unlike enabled it
 * can also hold null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public ImageTextBinding(Object _bindingComponent, View _root,int _localFieldCount
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
    public final ImageView iconView;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public int count;
    public boolean enabled;
    public Boolean flag;

    public abstract void setPrimaryText(String primaryText);
    public abstract void setSecondaryText(String secondaryText);
    public abstract void setFlag(Boolean flag);
    public abstract void setTertiaryText(String tertiaryText);
    public abstract void setEnabled(boolean enabled);
    public abstract void setCount(int count);
}
