/*
 * Builds the header module that leads to extra ticket actions for one event, and opens the
 * matching web page. build must run first: it fills the lateinit fields that openWebView reads, so
 * calling openWebView earlier throws UninitializedPropertyAccessException. A click on the module's
 * left button only dispatches an event into MoreTicketActionsFlow. openWebView is a separate entry
 * point: it builds a single sign-on URL carrying an encoded deep link and launches the Intent that
 * the cookie resolver returns.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsEvent
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsFlow
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.LocaleHelper
import com.dranotix.presencesdk.util.toBase64Encoded
import kotlinx.coroutines.launch

internal class MoreTicketActionsModule(
    private val eventId: String
) : PSDKModule {

    private val cookieResolver = MoreTicketActionsCookieResolver()
    private lateinit var fragment: Fragment
    private lateinit var title: String
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Labels the left button with a localized string and strips the top margins before returning
     * the view. The click handler runs in the fragment's lifecycleScope, so a dispatch still
     * pending when that lifecycle is destroyed is cancelled.
     */
    fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher

        val moduleBase = ModuleBase(fragment.requireContext())
        title = moduleBase.resources.getString(R.string.presence_sdk_more_tickets_actions)
        moduleBase.setLeftButtonText(title)

        // This step looks the container up in the activity, so the fragment must already be
        // attached to an AppCompatActivity or the cast fails.
        zeroTopMargins(moduleBase)

        moduleBase.setLeftClickListener {
            fragment.lifecycleScope.launch {
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsClicked)
            }
        }

        return moduleBase
    }

    /**
     * Sets the top margin to 0 on three views: the activity's external module container, this
     * module's header card and its first button. Their left, right and bottom margins are kept,
     * and the existing layout params objects are edited in place.
     */
    private fun zeroTopMargins(moduleBase: ModuleBase) {
        val externalModuleLayout =
            (fragment.context as AppCompatActivity).findViewById<LinearLayout>(
                R.id.presence_sdk_tickets_external_module_container)
        val externalModuleParams = externalModuleLayout.layoutParams as ViewGroup.MarginLayoutParams
        externalModuleParams
            .setMargins(
                externalModuleParams.leftMargin,
                0,
                externalModuleParams.rightMargin,
                externalModuleParams.bottomMargin)
        val header = moduleBase.findViewById<CardView>(R.id.presence_sdk_module_header)
        val headerParams = header.layoutParams as ViewGroup.MarginLayoutParams
        headerParams
            .setMargins(
                headerParams.leftMargin,
                0,
                headerParams.rightMargin,
                headerParams.bottomMargin)
        val firstButtonParams = moduleBase.getFirstButton().layoutParams as ViewGroup.MarginLayoutParams
        firstButtonParams
            .setMargins(
                firstButtonParams.leftMargin,
                0,
                firstButtonParams.rightMargin,
                firstButtonParams.bottomMargin)
    }

    /**
     * Joins the host constant, the team name and SSO_PATH. For a team name t the result ends in
     * t/sso?, so openWebView can append its query directly.
     */
    private fun buildSsoUrl(): String {
        return TmxGlobalConstants.HOST_AM_TICKETMASTER +
                CommonUtils.getTeamName(fragment.requireContext()) +
                SSO_PATH
    }

    fun openWebView() {
        val ssoUrl: String = buildSsoUrl()

        val userInfo: UserInfoManager = UserInfoManager.getInstance(fragment.requireContext())
        // A null member id and a blank one are handled the same way: memberQS becomes empty and
        // the memberId parameter is left out.
        val memberId: String? =
            userInfo.getMemberId()
                .takeIf { !it.isNullOrBlank() }
        val memberQS = memberId?.let { "&memberId=$it" } ?: ""
        // For eventId 123 and member 42, the text before encoding is
        // my-events/123?flow=more-links&f_appview=true&f_appview_version=6&lang_code=<locale>&memberId=42.
        // The whole string, query included, is encoded so that it travels as the single deeplink
        // value.
        val deeplink =
            (
                "my-events/$eventId" +
                    "?flow=more-links&f_appview=true" +
                    "&f_appview_version=6" +
                    "&lang_code=" +
                    LocaleHelper.getLocaleForWeb(fragment.requireContext()) +
                    memberQS
            ).toBase64Encoded()

        val finalUrl = ssoUrl + "deeplink=" + deeplink

        // The cookie domain and cookie name are passed with the URL, and the resolver returns the
        // Intent to launch.
        val intent = cookieResolver.openWebWithCookie(
            fragment.requireContext(),
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            finalUrl,
            "amsotc"
        )

        // The result is delivered through the launcher that the caller registered and passed to
        // build.
        intentActivityResultLauncher.launch(intent)
    }

    internal companion object {
        private const val SSO_PATH = "/sso?"
    }
}
