/*
 * Declares the views of a tabbed check-in screen together with two bindable values, a loading flag
 * and a selected tab index. The constructor only stores the view references it is given, and
 * concrete subclasses supply setLoading and setSelectedTab.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivovex.mobile.android.ballpark.ui.checkin.CheckinBarView;
import com.google.android.material.tabs.TabLayout;

public abstract class CheckinTabsBinding extends ViewDataBinding {
  @NonNull
  public final CheckinBarView checkinBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ProgressBar tabProgressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout emptyContainer;

  @Bindable
  public boolean loading;

  @Bindable
  public int selectedTab;

  public CheckinTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckinBarView checkinBar, ViewPager pager, CoordinatorLayout coordinator, TextView title,
      LinearLayout tabContainer, ProgressBar tabProgressBar, TabLayout tabLayout,
      RelativeLayout emptyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkinBar = checkinBar;
    this.pager = pager;
    this.coordinator = coordinator;
    this.title = title;
    this.tabContainer = tabContainer;
    this.tabProgressBar = tabProgressBar;
    this.tabLayout = tabLayout;
    this.emptyContainer = emptyContainer;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setSelectedTab(int selectedTab);
}
