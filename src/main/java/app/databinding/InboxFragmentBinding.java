/*
 * Declares the binding for an inbox screen. It holds four views and two bindable values: a loading
 * flag and the owning InboxFragment. The getters read the public fields directly. The setters are
 * abstract, so any reaction to a new value lives in a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxFragment;

public abstract class InboxFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final CoordinatorLayout refreshLayout;

  @Bindable
  public boolean isLoading;

  @Bindable
  public InboxFragment mFragment;

  public InboxFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, TextView titleText, RecyclerView messageList,
      CoordinatorLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.titleText = titleText;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the stored flag as is. It is false until setLoading or a direct write to isLoading
   * changes it.
   */
  public boolean getLoading() {
    return isLoading;
  }

  public abstract void setLoading(boolean isLoading);

  /**
   * Returns null until a fragment has been set.
   */
  @Nullable
  public InboxFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable InboxFragment fragment);
}
