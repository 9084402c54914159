/*
 * Generated ButterKnife binding that assigns EventLoadFragment's single title view by id and
 * clears it on unbind.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class EventLoadFragment_ViewBinding implements Unbinder {
  private EventLoadFragment target;

  /**
   * Throws if the layout lacks a TextView with the eventTitle id.
   */
  @UiThread
  public EventLoadFragment_ViewBinding(EventLoadFragment target, View source) {
    this.target = target;

    target.eventTextView = Utils.findRequiredViewAsType(source, R.id.eventTitle, "field 'eventTextView'", TextView.class);
  }

  /**
   * It may be called only once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTextView = null;
  }
}
