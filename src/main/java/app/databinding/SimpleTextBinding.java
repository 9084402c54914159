package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the last values given to the setters. enabled is a boxed Boolean, so it can be null.
 */
public abstract class SimpleTextBinding extends ViewDataBinding {
    public Boolean enabled;
    public String primaryText;
    public String secondaryText;

    public SimpleTextBinding(Object obj, View view, int i2) {
        super(obj, view, i2);
    }

    public abstract void setEnabled(Boolean bool);

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);
}
