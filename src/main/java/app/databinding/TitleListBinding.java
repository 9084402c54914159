/*
 * Holds the views of a titled list (a title, an action button and a RecyclerView) and declares no
 * bindable variables, so it only gives typed access to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  public TitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageButton actionButton, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }
}
