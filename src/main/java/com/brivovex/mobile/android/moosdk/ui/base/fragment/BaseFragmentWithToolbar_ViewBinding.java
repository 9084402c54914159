/*
 * Binds and releases the optional toolbar of a BaseFragmentWithToolbar on top of the superclass
 * binding. The superclass constructor runs first, and the superclass unbind runs last.
 */
package com.brivovex.mobile.android.moosdk.ui.base.fragment;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.brivovex.mobile.android.moosdk.R;

/**
 * Written as ButterKnife's processor would for BaseFragmentWithToolbar's optional toolbar.
 */
public class BaseFragmentWithToolbar_ViewBinding extends BaseFragment_ViewBinding {
  private BaseFragmentWithToolbar target;

  @UiThread
  public BaseFragmentWithToolbar_ViewBinding(BaseFragmentWithToolbar target, View source) {
    super(target, source);

    this.target = target;

    // Leaves the field null, rather than failing, when the layout has no moo_toolbar view.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.moo_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseFragmentWithToolbar target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // This class's own field is cleared before the superclass releases its target.
    super.unbind();
  }
}
