/*
 * Abstract holder for a list screen layout with a root constraint layout, a RecyclerView, a close
 * button and a header text. The constructor hands the binding component, root and field count to
 * ViewDataBinding and stores the four views as final fields. No data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScheduleListBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final ImageButton closeButton;

  public final TextView headerText;

  public ScheduleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView, ImageButton closeButton,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.headerText = headerText;
  }
}
