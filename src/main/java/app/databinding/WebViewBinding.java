/*
 * Declares the base for a binding that only exposes a WebView and has no bound variables.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View rootView, int localFieldCount, WebView webView) {
        super(bindingComponent, rootView, localFieldCount);
        this.webView = webView;
    }
}
