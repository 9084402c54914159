/*
 * Abstract data binding base for a layout with a single TextView; the subclass passes the view in,
 * and the constructor stores it in the final text field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView text;

  // methods
  public AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView text
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

}
