/*
 * Holds eight views of a list screen plus three variables: a FeedModel and loading and refreshing
 * flags. Getters read the fields directly; the setters are abstract, so writing the fields and
 * updating the views happens in a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zenrolix.FeedModel;

public abstract class ListScreenBinding
  extends ViewDataBinding
{
  public FeedModel mFeed;
  /**
   * Both flags are false until their setters run; the feed starts null.
   */
  public boolean mLoading;
  public boolean mRefreshing;
  public final TextView footerText;
  public final RelativeLayout emptyView;
  public final Button retryButton;
  public final View divider;
  public final TextView emptyText;
  public final TextView errorText;
  public final TextView titleText;
  public final RecyclerView recyclerView;
  
  /**
   * Views are assigned by position; four share the TextView type, so a swap among them would
   * compile unnoticed.
   */
  public ListScreenBinding(Object bindingComponent, View root, int localFieldCount, TextView footerText, RelativeLayout emptyView, Button retryButton, View divider, TextView emptyText, TextView errorText, TextView titleText, RecyclerView recyclerView)
  {
    super(bindingComponent, root, localFieldCount);
    this.footerText = footerText;
    this.emptyView = emptyView;
    this.retryButton = retryButton;
    this.divider = divider;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }
  
  public FeedModel getFeed() {
    return mFeed;
  }

  public abstract void setFeed(FeedModel feed);

  public boolean getLoading() {
    return mLoading;
  }
  
  public abstract void setLoading(boolean loading);
  
  public boolean getRefreshing() {
    return mRefreshing;
  }

  public abstract void setRefreshing(boolean refreshing);
}
