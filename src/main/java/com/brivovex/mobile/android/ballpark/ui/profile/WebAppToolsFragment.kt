/*
 * Offers two buttons that open the webViewFragment destination, passing a title and a URL in the
 * argument bundle. One sends the URL typed into url_text_box and sets the SDK flag; the other
 * opens a bundled HTML docs page. The click handlers depend on onCreateView having set the
 * lateinit navController. That only happens when toMainActivity() returns an activity. The
 * showStellarTests setting is set to true each time the view is created and set to false when an
 * SDK test starts.
 */
package com.brivovex.mobile.android.ballpark.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.brivovex.mobile.android.ballpark.R
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import sdk.SdkSettings
import app.activity.toMainActivity

class WebAppToolsFragment : Fragment() {

    /**
     * With LazyThreadSafetyMode.NONE there is no synchronization. The value is read only from the
     * lifecycle and click callbacks in this class.
     */
    private val sdkSettings: SdkSettings by lazy(LazyThreadSafetyMode.NONE) {
        get<SdkSettings>()
    }

    private fun onSdkTestClick(view: View) {
        val bundle = Bundle()
        // This is cleared just before leaving. onCreateView sets it back to true when the view is
        // created again inside the main activity.
        sdkSettings.showStellarTests = false
        bundle.putString("ballpark_webview_title_key", "BPSDK Testing")
        // The URL is read from the fragment's own root view, not from the clicked view parameter.
        bundle.putString("ballpark_webview_url_key", this.view!!.findViewById<EditText>(R.id.url_text_box).text.toString())
        bundle.putBoolean("ballpark_sdk_enabled_key", true)
        navController.navigate(R.id.webViewFragment,
            bundle
        )
    }

    private fun onDocsClick(view: View) {
        val bundle = Bundle()
        bundle.putString("ballpark_webview_title_key", "BallPark SDK Docs")
        bundle.putString("ballpark_webview_url_key", "file:///android_asset/docs/BallparkSDKDocumentation.html")
        navController.navigate(R.id.webViewFragment,
            bundle
        )
    }

    companion object {}
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.let {
            it.toMainActivity()?.let {
                sdkSettings.showStellarTests = true
                // The controller is looked up through the activity's nav_host_fragment, so
                // navigation uses the host's graph.
                navController = Navigation.findNavController(it, R.id.nav_host_fragment)
            }
        }
        return inflater.inflate(R.layout.fragment_web_app_tools, container, false).apply {
            findViewById<Button>(R.id.bpsdkbutton).setOnClickListener(::onSdkTestClick)
            findViewById<Button>(R.id.bpsdkdocs).setOnClickListener(::onDocsClick)
        }
    }

    /**
     * The toolbar title is set after view state is restored, which happens each time the view is
     * created while hosted by the main activity.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        activity?.let { nonBallparkIntegration ->
            nonBallparkIntegration.toMainActivity()?.let {
                it.uiHelper.setToolbarTitle("Web App Tools")
            }
        }
    }
}
