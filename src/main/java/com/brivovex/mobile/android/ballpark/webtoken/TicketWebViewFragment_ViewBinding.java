/*
 * Binds TicketWebViewFragment's web view and NTPToolbar fields to the views with ids
 * ticket_webview and ticket_webview_toolbar under the given root. Binding fails with the quoted
 * field name when either view is missing. unbind nulls both fields and throws on a second call.
 */
package com.brivovex.mobile.android.ballpark.webtoken;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;

public class TicketWebViewFragment_ViewBinding implements Unbinder {
  private TicketWebViewFragment target;

  public TicketWebViewFragment_ViewBinding(TicketWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.ticket_webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ticket_webview_toolbar, "field 'toolbar'", NTPToolbar.class);
  }

  @Override
  public void unbind() {
    TicketWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
