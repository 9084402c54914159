/*
 * Generated ButterKnife binding that finds the battery dialog's views by id, assigns them to the
 * fragment's fields and wires the accept and close buttons to their click methods. The fragment's
 * ButterKnife.bind call creates it. unbind clears the fields and listeners and may run only once.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Holds the fragment and the two clicked views so unbind can later detach their listeners.
 */
public class BatteryInterstitialDialogFragment_ViewBinding implements Unbinder {
  private BatteryInterstitialDialogFragment target;

  private View acceptButtonView;

  private View closeButtonView;

  /**
   * A required view that is missing or of the wrong type makes the Utils lookups throw during
   * construction.
   */
  @UiThread
  public BatteryInterstitialDialogFragment_ViewBinding(
      final BatteryInterstitialDialogFragment target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The accept button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.button_accept, "field 'acceptButton' and method 'openBatteryScreen'");
    target.acceptButton = Utils.castView(view, R.id.button_accept, "field 'acceptButton'", Button.class);
    acceptButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so openBatteryScreen is not triggered
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openBatteryScreen();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.batteryTitle, "field 'titleTextView'", TextView.class);
    target.batteryDescription = Utils.findRequiredViewAsType(source, R.id.batteryDescription, "field 'batteryDescription'", TextView.class);
    // The close button has no field; the view is kept only to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'closeScreen'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryInterstitialDialogFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progressBar = null;
    target.acceptButton = null;
    target.titleTextView = null;
    target.batteryDescription = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
