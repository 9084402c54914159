/*
 * Abstract binding with three public value fields and three abstract setters that a subclass
 * implements; writing the fields directly triggers no rebind from this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
    public Boolean enabled;
    public String primaryText;
    public String secondaryText;

    public SimpleTextBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);
}
