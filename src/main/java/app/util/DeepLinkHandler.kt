/*
 * Routes a deep-link string. Links that contain the web view scheme and host open the in-app web
 * view with the URL and an external flag. Auth headers are added only when both a data tier and a
 * user session are present. Every other link goes to the navigation graph, and if that fails, to
 * an outside app through ACTION_VIEW. Any exception is logged and not thrown.
 */
package app.util

import timber.log.Timber

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.R
import app.network2.RequestHeaderFactory
import java.util.Locale
import session.UserSession
import androidx.navigation.NavController

object DeepLinkHandler {

    /** Perform action of the deep link depending on the scheme. **/
    fun handleAction(
        action: String,
        context: Context,
        userSession: UserSession?,
        navController: NavController,
        requestHeaderFactory: RequestHeaderFactory
    ) {
        try {
            val uri = Uri.parse(action)

            // The match ignores case and may be anywhere in the string, not only at its start.
            if (action.toLowerCase(Locale.ROOT).contains("ballpark://webview")) {

                val bundle = Bundle()
                val dataTier = uri.getQueryParameter("dataTier")
                val urlString = uri.getQueryParameter("url")
                val external =
                    uri.getBooleanQueryParameter("external", false)

                if (dataTier != null && userSession != null) {
                    // A non-numeric dataTier makes parseInt throw, which skips navigation and ends
                    // in the outer log call.
                    val headers =
                        requestHeaderFactory.buildAuthHeaders(Integer.parseInt(dataTier), userSession, urlString, true)

                    bundle.putSerializable("ballpark_header_data_key", headers)
                }

                bundle.putString("ballpark_webview_url_key", urlString)
                bundle.putBoolean("ballpark_launch_external_key", external)

                navController.navigate(R.id.nav_baseball_webview, bundle)
            } else {
                try {
                    // navigate(Uri) throws when no destination matches the link, which triggers
                    // the ACTION_VIEW fallback.
                    navController.navigate(uri)
                } catch (exception: Exception) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))

                    context.startActivity(intent)
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception, "problem with action: $action")
        }
    }
}
