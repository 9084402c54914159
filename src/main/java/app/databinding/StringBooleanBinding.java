/*
 * Abstract binding base with no views of its own; it declares three variables, a title, a loading
 * flag and a subtitle, as fields with abstract setters for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StringBooleanBinding extends ViewDataBinding {

  public String mTitle;

  /**
   * Boxed, so null is a third state besides true and false.
   */
  public Boolean mLoading;

  public String mSubtitle;

  public StringBooleanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setSubtitle(@Nullable String subtitle);
}
