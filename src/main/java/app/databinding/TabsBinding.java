/*
 * Abstract binding that keeps the ViewPager2, TabLayout and CoordinatorLayout handed in by a
 * subclass, after passing the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
  public final ViewPager2 pager;

  public final TabLayout tabs;

  public final CoordinatorLayout coordinator;

  public TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, TabLayout tabs, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
    this.coordinator = coordinator;
  }
}
