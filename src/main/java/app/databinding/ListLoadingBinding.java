/*
 * Abstract binding base that keeps a list, its container, a loading text and a progress bar as
 * final fields set once by the constructor; it declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLoadingBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Subclasses pass the views by position in list, container, loadingText, progressBar order.
   */
  public ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LinearLayout container, TextView loadingText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.container = container;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }
}
