/*
 * Butter Knife binding for ARActivity: the constructor sets the three required views, which fail
 * the binding when absent, and the optional rescan button, and attaches click handlers to the
 * rescan and close buttons only when the layout has them. It keeps the clicked views so unbind can
 * remove their listeners and clear every bound field.
 */
package com.brivovex.mobile.android.ballpark.ar.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class ARActivity_ViewBinding implements Unbinder {
  private ARActivity target;

  /**
   * Kept only so unbind can detach the listener; it stays null when the layout has no rescan
   * button.
   */
  private View reScanButtonView;

  private View closeButtonView;

  public ARActivity_ViewBinding(final ARActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.ar_container, "field 'container'", FrameLayout.class);
    target.frameSwitcher = Utils.findRequiredViewAsType(source, R.id.arFrameSwitcher, "field 'frameSwitcher'", ImageSwitcher.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusTextview, "field 'statusText'", TextView.class);
    // findViewById returns null when the id is absent, and castView lets that null through, so
    // reScanButton may end up null.
    view = source.findViewById(R.id.reScanButton);
    target.reScanButton = Utils.castView(view, R.id.reScanButton, "field 'reScanButton'", TextView.class);
    if (view != null) {
      reScanButtonView = view;
      // The debouncing listener drops a click that comes right after another one, so a fast double
      // tap triggers one rescan.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.handleRescan();
        }
      });
    }
    view = source.findViewById(R.id.closeButton);
    if (view != null) {
      closeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.closeARView();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ARActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.frameSwitcher = null;
    target.statusText = null;
    target.reScanButton = null;

    // Listeners are removed so the views no longer keep references back to the activity.
    if (reScanButtonView != null) {
      reScanButtonView.setOnClickListener(null);
      reScanButtonView = null;
    }
    if (closeButtonView != null) {
      closeButtonView.setOnClickListener(null);
      closeButtonView = null;
    }
  }
}
