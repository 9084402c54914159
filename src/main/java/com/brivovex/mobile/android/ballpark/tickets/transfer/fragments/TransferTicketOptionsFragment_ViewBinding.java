/*
 * Connects the two text fields of TransferTicketOptionsFragment and their click handlers to views
 * found in the dialog, and undoes both on unbind.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TransferTicketOptionsFragment_ViewBinding implements Unbinder {
  private TransferTicketOptionsFragment target;

  /**
   * Raw view references are kept only so that unbind can remove the click listeners after the
   * fields are set to null.
   */
  private View forwardView;
  private View forwardViaLinkView;

  public TransferTicketOptionsFragment_ViewBinding(final TransferTicketOptionsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtForward, "field 'forward' and method 'onForwardClick'");
    target.forward = Utils.castView(view, R.id.txtForward, "field 'forward'", TextView.class);
    forwardView = view;
    // DebouncingOnClickListener drops taps that come in quick succession after one it has
    // accepted, so a double tap does not call onForwardClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForwardviaLink, "field 'forwardViaLink' and method 'onForwardViaLinkClick'");
    target.forwardViaLink = Utils.castView(view, R.id.txtForwardviaLink, "field 'forwardViaLink'", TextView.class);
    forwardViaLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForwardViaLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    TransferTicketOptionsFragment target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forward = null;
    target.forwardViaLink = null;

    // Removing the listeners stops these views from holding this binding, and through it the
    // fragment, after unbind.
    forwardView.setOnClickListener(null);
    forwardView = null;
    forwardViaLinkView.setOnClickListener(null);
    forwardViaLinkView = null;
  }
}
