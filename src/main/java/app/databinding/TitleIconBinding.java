/*
 * Abstract data binding base for a layout with a title TextView and an icon image view; the
 * constructor stores both views passed in by the subclass as final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;

  // methods
  public TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView title
      , androidx.appcompat.widget.AppCompatImageView icon
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
  }

}
