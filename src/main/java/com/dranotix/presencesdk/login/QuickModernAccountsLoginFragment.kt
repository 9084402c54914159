/*
 * Shows a quick-launch sign-in screen for one backend, either host or team, and passes the user on
 * to ModernAccountsLoginActivity. newInstance stores the backend in the fragment arguments.
 * onViewCreated loads the theme text color, the branding color, a StringReader and a
 * LocalizationMap, then bindViews fills and colors each view, and an auto-login check may start
 * the activity straight away. Each text comes from a resource string that is used as a key into
 * the localization map, and its wildcard is then replaced with the team display name. A TextView
 * extension sends links in HTML text to a callback.
 */
package com.dranotix.presencesdk.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.localization.LocalizationFacade
import com.dranotix.presencesdk.localization.LocalizationMap
import com.dranotix.presencesdk.localization.WildCardReplacer
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil
import com.dranotix.presencesdk.util.StringReader
import com.dranotix.presencesdk.util.TmxWebUriHelper
import com.dranotix.presencesdk.util.dpToPx

class QuickModernAccountsLoginFragment : Fragment() {
    /**
     * stringReader and localizationMap are assigned only in onViewCreated, so every bind method
     * must run after that point or it throws UninitializedPropertyAccessException.
     */
    private lateinit var stringReader: StringReader
    private lateinit var localizationMap: LocalizationMap
    private val wildCardReplacer = WildCardReplacer()
    /**
     * textColor and brandingColor hold 0 until onViewCreated sets them from the theme and
     * branding.
     */
    private var textColor: Int = 0
    private var brandingColor: Int = 0

    companion object {
        /**
         * The backend is put in the arguments under "BACKEND_TYPE", the same key getBackendName
         * reads back.
         */
        fun newInstance(backend: TMLoginApi.BackendName): QuickModernAccountsLoginFragment {
            val fragment = QuickModernAccountsLoginFragment()
            val args = Bundle()
            args.putSerializable("BACKEND_TYPE", backend)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Falls back to HOST when there are no arguments or the stored value is not a BackendName.
     */
    private fun getBackendName(): TMLoginApi.BackendName {
        val arg = arguments?.getSerializable("BACKEND_TYPE")
        return (arg as? TMLoginApi.BackendName) ?: TMLoginApi.BackendName.HOST
    }

    /**
     * Looked up from ConfigManager on every call, so each binding gets the current team name.
     */
    private fun getTeamDisplayName(): String = ConfigManager.getInstance(requireContext()).teamDisplayName

    /**
     * HOST selects the host_ resource, and any other backend selects the team_ one; the three
     * getters below follow the same rule.
     */
    private fun getQuickLaunchTitle(): String = if (getBackendName() == TMLoginApi.BackendName.HOST) {
        stringReader.read(R.string.host_quick_launch_title)
    } else {
        stringReader.read(R.string.team_quick_launch_title)
    }

    private fun getQuickLaunchSubtitle(): String = if (getBackendName() == TMLoginApi.BackendName.HOST) {
        stringReader.read(R.string.host_quick_launch_subtitle)
    } else {
        stringReader.read(R.string.team_quick_launch_subtitle)
    }

    private fun getQuickLaunchInfoTitle(): String = if (getBackendName() == TMLoginApi.BackendName.HOST) {
        stringReader.read(R.string.host_quick_launch_info_title)
    } else {
        stringReader.read(R.string.team_quick_launch_info_title)
    }

    private fun getQuickLaunchInfoBody(): String = if (getBackendName() == TMLoginApi.BackendName.HOST) {
        stringReader.read(R.string.host_quick_launch_info_body)
    } else {
        stringReader.read(R.string.team_quick_launch_info_body)
    }

    private fun applyParentBackground() {
        val parent = requireView().findViewById<ConstraintLayout>(R.id.presence_sdk_parent_ql)
        parent.setBackgroundColor(brandingColor)
    }

    private fun applyTeamNameWildcard(original: String): String = wildCardReplacer.replace(original, getTeamDisplayName())

    /**
     * The local brandingColor hides the field and comes from getBrandingOrTMColor, so the button
     * can be tinted with a different color than the background.
     */
    private fun styleSignInButton() {
        val brandingColor = PresenceSdkBrandingColor.getBrandingOrTMColor(requireContext())
        val signInButton = requireView().findViewById<Button>(R.id.presence_sdk_btn_sign_in_ql)
        signInButton.setTextColor(textColor)
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.presence_sdk_action_buttons_events_selector
        )
        // SRC_IN paints the branding color over the drawable's opaque pixels and keeps the
        // drawable's shape.
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandingColor, BlendModeCompat.SRC_IN)
        signInButton.background = drawable
    }

    private fun setupSignInButton() {
        val teamName = getTeamDisplayName()
        val signInButton = requireView().findViewById<Button>(R.id.presence_sdk_btn_sign_in_ql)
        // The text and the content description are the same formatted string, with the team name
        // as its format argument.
        signInButton.text = getString(R.string.presence_sdk_sign_in_team_button_modern_accounts, teamName)
        signInButton.contentDescription = getString(R.string.presence_sdk_sign_in_team_button_modern_accounts, teamName)
        styleSignInButton()
        signInButton.setOnClickListener { startModernAccountsLogin() }
    }

    /**
     * The backend goes into the intent extras as a Serializable, next to the start_modern_accounts
     * flag.
     */
    private fun startModernAccountsLogin() {
        val launchIntent = Intent(requireActivity(), ModernAccountsLoginActivity::class.java)
        launchIntent.putExtra("start_modern_accounts", true)
        launchIntent.putExtra("backend", getBackendName())
        startActivity(launchIntent)
    }

    private fun bindVersion() {
        val textVersion = requireView().findViewById<TextView>(R.id.presence_sdk_version_ql)
        val presenceSdk = PresenceSDK.getPresenceSDK(requireContext())
        // A versionNumber of "2.3" is shown as "v2.3".
        textVersion.text = "v${presenceSdk.versionNumber}"
        requireView().findViewById<TextView>(R.id.presence_sdk_version_ql).setTextColor(textColor)
    }

    private fun stylePoweredByText() {
        requireView().findViewById<TextView>(R.id.presence_sdk_version_powered_by_ql).setTextColor(textColor)
    }

    private fun applyCustomMessageStyle() {
        val customMessageLayout = requireView().findViewById<LinearLayout>(R.id.presence_sdk_custom_msg_ql)
        // The layout's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val background = customMessageLayout.background as GradientDrawable
        var borderColor = brandingColor
        // A black branding color would hide the border, so fall back to dark gray
        if (borderColor == Color.BLACK || borderColor == ContextCompat.getColor(
                requireContext(),
                R.color.presence_sdk_black_pearl
            )) {
            borderColor = 0xFF404040.toInt()
        }
        background.setStroke(requireContext().dpToPx(1F).toInt(), borderColor)
        // blendARGB moves each channel 75% of the way toward transparent black and truncates.
        // Opaque red 0xFFFF0000 becomes 0x3F3F0000, so the box fill is a faint tint of the
        // branding color.
        background.setColor(ColorUtils.blendARGB(brandingColor, 0, 0.75F))
    }

    /**
     * Resolves the text as resource key, then localized string, then team-name substitution, and
     * also applies the theme text color.
     */
    private fun bindInfoTitle() {
        val infoTitle = getQuickLaunchInfoTitle()
        val localizedInfoTitle = localizationMap.getString(infoTitle)
        val infoTitleView = requireView().findViewById<TextView>(R.id.presence_sdk_info_title_ql)
        val newInfoTitle = applyTeamNameWildcard(localizedInfoTitle)
        infoTitleView.text = newInfoTitle
        requireView().findViewById<TextView>(R.id.presence_sdk_info_title_ql).setTextColor(textColor)
    }

    private fun bindInfoBody() {
        val infoBody = getQuickLaunchInfoBody()
        val localizedInfoBody = localizationMap!!.getString(infoBody)
        // A blank localized body hides the whole custom message box, including the info title and
        // border styled earlier.
        if (localizedInfoBody.isBlank()) {
            val customMessageLayout = requireView().findViewById<LinearLayout>(R.id.presence_sdk_custom_msg_ql)
            customMessageLayout.visibility = View.GONE
        } else {
            val newInfoBody = applyTeamNameWildcard(localizedInfoBody)
            // Legacy HTML mode turns anchor tags into URLSpans, which handleUrlClicks then takes
            // over.
            val infoBodyText = HtmlCompat.fromHtml(newInfoBody, HtmlCompat.FROM_HTML_MODE_LEGACY)
            requireView().findViewById<TextView>(R.id.presence_sdk_info_body_ql).text = infoBodyText
            // Has to run after the text is set, because it rewrites the spans of the current text.
            // Each link click then opens the URL through TmxWebUriHelper instead of the default
            // handler.
            requireView().findViewById<TextView>(R.id.presence_sdk_info_body_ql).handleUrlClicks { url ->
                startActivity(TmxWebUriHelper.openWebUriWebView(requireActivity(), url))
            }
            requireView().findViewById<TextView>(R.id.presence_sdk_info_body_ql).setTextColor(textColor)
            // White link color, so links stand out from the themed body text on the tinted box.
            requireView().findViewById<TextView>(R.id.presence_sdk_info_body_ql).setLinkTextColor(Color.WHITE)
        }
    }

    private fun bindSubtitle() {
        val subtitle = getQuickLaunchSubtitle()
        val localizedSubtitle = localizationMap.getString(subtitle)
        val subtitleView = requireView().findViewById<TextView>(R.id.presence_sdk_tv_subtitle_ql)
        val newSubtitle = applyTeamNameWildcard(localizedSubtitle)
        subtitleView.text = newSubtitle
        requireView().findViewById<TextView>(R.id.presence_sdk_tv_subtitle_ql).setTextColor(textColor)
    }

    private fun bindTitle() {
        val title = getQuickLaunchTitle()
        val localizedTitle = localizationMap.getString(title)
        requireView().findViewById<TextView>(R.id.presence_sdk_tv_title_ql).text = applyTeamNameWildcard(localizedTitle)
        requireView().findViewById<TextView>(R.id.presence_sdk_tv_title_ql).setTextColor(textColor)
    }

    /**
     * The parent background and the message box style are set before bindInfoBody, which may hide
     * that box. The sign-in button is set up last.
     */
    private fun bindViews() {
        bindTitle()
        bindSubtitle()
        applyParentBackground()
        applyCustomMessageStyle()
        bindInfoTitle()
        bindInfoBody()
        stylePoweredByText()
        bindVersion()
        setupSignInButton()
    }

    /**
     * Runs after bindViews, so the screen is filled in even when the activity is launched at once.
     * Because it is called from onViewCreated, the launch happens again each time the view is
     * created.
     */
    private fun autoQuickLoginIfEnabled() {
        val config = ConfigManager.getInstance(requireContext())
        if (config.autoQuickLogin) {
            startModernAccountsLogin()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.presence_sdk_quick_modern_accounts_activity, container, false)
    }

    /**
     * The colors, reader and localization map must be assigned before bindViews, because every
     * bind method reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val theme = PresenceSdkThemeUtil.getTheme(requireContext())
        textColor = theme.color
        brandingColor = PresenceSdkBrandingColor.getBrandingColor(context)
        stringReader = StringReader(requireContext())
        localizationMap = LocalizationFacade(requireContext()).buildLocalization()
        bindViews()
        autoQuickLoginIfEnabled()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

// Replaces the URL spans of the text with clickable spans that pass the URL to the callback
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    // valueOf reuses the text if it is already a SpannableStringBuilder and copies it otherwise.
    // The result is assigned back to text at the end.
    val spannable = SpannableStringBuilder.valueOf(text)
    spannable.apply {
        // getSpans returns an array, so removing spans inside the loop does not affect the
        // iteration.
        getSpans(0, length, URLSpan::class.java).forEach {
            // The ClickableSpan covers the same range as the URLSpan. Removing the URLSpan means
            // only the callback handles the click. With a null callback, a click does nothing.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClicked?.invoke(it.url)
                }
            }, getSpanStart(it), getSpanEnd(it), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            removeSpan(it)
        }
    }
    text = spannable
    // Without LinkMovementMethod, a TextView does not deliver clicks to ClickableSpans.
    movementMethod = LinkMovementMethod.getInstance()
}
