/*
 * Prepares and opens the in-app web view. buildHeaders gets tracked request headers for the
 * signed-in user and adds that user's access token; it returns null when no user is signed in.
 * navigateToWebView puts the URL and any given headers, title and team-tab flag into the
 * navigation arguments.
 */
package app.util

import app.R
import app.network2.RequestHeaderFactory
import auth.AuthenticatedUserProvider
import androidx.core.os.bundleOf
import androidx.navigation.NavController

class WebViewNavigator(private val requestHeaderFactory: RequestHeaderFactory, private val getAuthenticatedUser: AuthenticatedUserProvider) {

  suspend fun buildHeaders(dataTier: Int, urlString: String?, hasUrlHeader: Boolean,
                           userAgent: String?, addlLogging: Boolean): HashMap<String, String?>? {
    return getAuthenticatedUser()?.let { userSession ->
        val headers = requestHeaderFactory
                .buildTrackedHeaders(dataTier, userSession, urlString, hasUrlHeader, userAgent, addlLogging)

      // The access token goes under an extra header and overwrites any value already stored there.
      headers["X-MLBAM-OKTA"] = userSession.credentials.accessToken.value
      headers
    }
  }

  companion object Companion

  fun navigateToWebView(
          navController: NavController,
          headers: HashMap<String, String?>? = null,
          title: String? = null,
          teamTabActive: Boolean? = null,
          url: String
  ) {
      val args = bundleOf()

      // Null optional values are left out of the bundle rather than stored as null.
      headers?.let { args.putSerializable("ballpark_header_data_key", it) }
      title?.let { args.putString("ballpark_webview_title_key", it) }
      teamTabActive?.let { args.putBoolean("ballpark_webview_team_tab_active_key", it) }
      args.putString("ballpark_webview_url_key", url)

      navController.navigate(R.id.nav_baseball_webview, args)
  }

}
