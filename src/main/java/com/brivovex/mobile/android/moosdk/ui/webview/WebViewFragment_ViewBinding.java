/*
 * Binds the fragment's WebView field to the view with id moo_webview after the base class binds
 * its own fields, and clears the field on unbind. A missing or wrongly typed view makes the lookup
 * throw. A second unbind throws because the target reference is already cleared.
 */
package com.brivovex.mobile.android.moosdk.ui.webview;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class WebViewFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.moo_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
