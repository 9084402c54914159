package com.brivovex.mobile.android.ballpark.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * The app's web view screen. It opens the url that its callers put under ballpark_webview_url_key, with the request
 * headers under ballpark_header_data_key, and shows ballpark_webview_title_key as the screen's title. A link marked
 * ballpark_launch_external_key opens in the device's browser instead.
 */
class WebviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        val url = args.getString("ballpark_webview_url_key") ?: return
        args.getString("ballpark_webview_title_key")?.let { activity?.title = it }
        if (args.getBoolean("ballpark_launch_external_key")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            findNavController().popBackStack()
            return
        }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val headers = args.getSerializable("ballpark_header_data_key") as? Map<String, String> ?: emptyMap()
        (view as WebView).loadUrl(url, headers)
    }
}
