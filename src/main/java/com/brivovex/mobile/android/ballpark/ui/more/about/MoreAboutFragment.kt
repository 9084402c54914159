/*
 * Shows the About screen as a preferences list loaded from an XML resource, and wires each entry's
 * click handling when the view is created. A one-time "itemId" argument can jump straight to the
 * privacy, terms or CCPA page. Each of those pages opens by navigating to webViewFragment with a
 * title and a URL and hiding the bottom navigation; onViewStateRestored shows the navigation again
 * and resets the toolbar title. On non-release builds a developer category is shown with a
 * check-in date picker stored in CheckinTimeStore, a copyable push token, an app-settings launcher
 * and a fixed deep link that is resolved with the user from authTokenProvider.
 */
package com.brivovex.mobile.android.ballpark.ui.more.about

import app.activity.toMainActivity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.BuildConfig
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.config.AppConfig
import app.util.DeepLinkHandler
import kotlinx.coroutines.launch
import app.ui.labelvalue.AuthTokenProvider
import app.garnovan.IntentFactory
import app.network2.RequestHeaderFactory
import org.joda.time.format.DateTimeFormat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.CheckinTimeStore
import app.prefs.UserPreferences
import tracking.EventTracker
import java.util.Calendar

internal class MoreAboutFragment : PreferenceFragmentCompat() {

    /**
     * Assigned in onCreateView and replaced in onViewStateRestored; every navigation helper reads
     * it, so none of them may run before onCreateView.
     */
    private lateinit var navController: NavController
    /**
     * Set only when the host activity converts through toMainActivity; onViewStateRestored reads
     * it unconditionally.
     */
    private lateinit var mainActivity: MainActivity
    /**
     * Lives on the fragment instance rather than the view, so returning from the web view
     * recreates the view without reopening the page named in itemId.
     */
    private var hasHandledArguments = false

    private val userPreferences: UserPreferences by inject()
    private val dateTimeStore: CheckinTimeStore by inject()
    private val appConfig: AppConfig by inject()
    private val bottomNavController: BottomNavController by inject()
    private val requestHeaderFactory: RequestHeaderFactory by inject()
    val trackingProvider: EventTracker by inject()

    /**
     * Used only by openDeepLink, to supply the current user to DeepLinkHandler.
     */
    private val authTokenProvider: AuthTokenProvider by viewModel()

    /**
     * Fetched on the first push-token click and reused for later clicks.
     */
    private var clipboardManager: ClipboardManager? = null
    private var clipData: ClipData? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.more_about_preferences, rootKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.toMainActivity()?.apply {
            mainActivity = this
        }

        trackingProvider.trackState(getString(R.string.track_state_about))

        navController = findNavController()
        // Runs after navController is assigned because the open*Page methods navigate with it; it
        // may leave this screen before the listeners below are bound.
        handleArguments()

        bindBallparkAboutPref()
        bindTermsPref()
        bindPrivacyPref()
        bindCcpaPref()
        bindAppSettingsPref()
        bindTicketmasterPref()
        bindQaDatePref()
        bindPushTokenPref()

        // Developer options are only shown on non-release builds.
        val debugPreferenceCategory =
            findPreference<Preference>(getString(R.string.more_about_developer_preferences)) as PreferenceCategory
        // The comparison ignores case, so "Release" also counts; any other build type, such as
        // "debug", shows the developer entries.
        val isProduction = BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)
        val isVisible = !isProduction

        for (i in 0 until debugPreferenceCategory.preferenceCount) {
            debugPreferenceCategory.getPreference(i).isVisible = isVisible

            // This entry is not supported in split screen
            if (debugPreferenceCategory.getPreference(i) == findPreference<Preference>(getString(R.string.more_about_app_settings_key))
                && requireActivity().isInMultiWindowMode
            ) {
                // Only the title changes; the click listener from bindAppSettingsPref stays
                // attached, and the check runs once per view creation.
                debugPreferenceCategory.getPreference(i).setTitle(R.string.about_not_supported_in_split_screen)
            }
        }
        debugPreferenceCategory.isVisible = isVisible

        // findPreference already works above this call because PreferenceFragmentCompat builds the
        // preference tree in onCreate through onCreatePreferences.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Undoes what the open*Page methods did before navigating, since the view is rebuilt on return
     * from the web view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        mainActivity.uiHelper.setToolbarTitle(getString(R.string.about))
        navController = Navigation.findNavController(mainActivity, R.id.nav_host_fragment)
        bottomNavController.setBottomNavigationVisible(true)
    }

    /**
     * Does nothing when the fragment has no context; the coroutine is tied to lifecycleScope, so
     * it is cancelled if the fragment is destroyed before the user is fetched.
     */
    private fun openDeepLink(deepLink: String) {
        context?.let { context ->
            lifecycleScope.launch {
                val user = authTokenProvider.getUser()

                DeepLinkHandler.handleAction(
                    deepLink,
                    context,
                    user,
                    findNavController(),
                    requestHeaderFactory
                )
            }
        }
    }

    private fun handleArguments() {
        if (!hasHandledArguments) {
            hasHandledArguments = true

            // Only three ids are recognised; a missing or unknown id leaves this screen showing.
            arguments?.getString("itemId")
                ?.let { id ->
                    when (id) {
                        "privacy" -> openPrivacyPage()
                        "terms" -> openTermsPage()
                        "do-not-sell-my-info" -> openCcpaPage()
                        else -> {
                        }
                    }
                }
        }
    }

    private fun openCcpaPage() {
        trackingProvider.trackState(getString(R.string.track_state_ccpa), null)
        bottomNavController.setBottomNavigationVisible(false)

        // All three open*Page methods pass the same two bundle keys and differ only in title, URL
        // and tracking state.
        navController.navigate(
            R.id.webViewFragment,
            Bundle().apply {
                putString("ballpark_webview_title_key", getString(R.string.ccpa_notification_title))
                putString("ballpark_webview_url_key", appConfig.ccpaUrl)
            }
        )
    }

    private fun openPrivacyPage() {
        trackingProvider.trackState(getString(R.string.track_state_privacy), null)
        bottomNavController.setBottomNavigationVisible(false)
        val title = getString(R.string.about_privacy_policy)
        val url = appConfig.privacyPolicyUrl

        navController.navigate(
            R.id.webViewFragment,
            Bundle().apply {
                putString("ballpark_webview_title_key", title)
                putString("ballpark_webview_url_key", url)
            }
        )
    }

    private fun openTermsPage() {
        trackingProvider.trackState(getString(R.string.track_state_terms), null)
        bottomNavController.setBottomNavigationVisible(false)

        val title = getString(R.string.terms_of_use)
        val url = appConfig.termsOfServiceUrl

        navController.navigate(
            R.id.webViewFragment,
            Bundle().apply {
                putString("ballpark_webview_title_key", title)
                putString("ballpark_webview_url_key", url)
            }
        )
    }

    private fun bindBallparkAboutPref() {
        // Each bind method uses a safe call, so an entry missing from the XML is simply not bound;
        // returning true marks the click as consumed.
        findPreference<Preference>(getString(R.string.about_ballpark_pref_key))?.setOnPreferenceClickListener {
            trackingProvider.trackState(getString(R.string.track_state_about_ballpark))
            navController.navigate(R.id.aboutBallparkFragment)
            true
        }
    }

    private fun bindTermsPref() {
        findPreference<Preference>(getString(R.string.more_about_terms_pref_key))?.setOnPreferenceClickListener {
            openTermsPage()
            true
        }
    }

    private fun bindPrivacyPref() {
        findPreference<Preference>(getString(R.string.more_about_privacy_pref_key))?.setOnPreferenceClickListener {
            openPrivacyPage()
            true
        }
    }

    private fun bindCcpaPref() {
        findPreference<Preference>(getString(R.string.more_about_ccpa_pref_key))?.setOnPreferenceClickListener {
            openCcpaPage()
            true
        }
    }

    private fun bindAppSettingsPref() {
        findPreference<Preference>(getString(R.string.more_about_app_settings_key))?.setOnPreferenceClickListener {
            // FLAG_ACTIVITY_LAUNCH_ADJACENT asks the system to open the new activity beside this
            // one in multi-window mode.
            requireActivity().startActivity(
                IntentFactory.newIntent(requireContext())
                    .addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT)
            )
            true
        }
    }

    private fun bindTicketmasterPref() {
        findPreference<Preference>(getString(R.string.more_about_ticketmaster_key))?.setOnPreferenceClickListener {
            // The link is a constant: only venueID carries a value, and the other query parameters
            // are empty.
            openDeepLink("ballpark://ticketmaster?providerID=&venueID=3313&trackingState=&trackingData=")
            true
        }
    }

    private fun bindQaDatePref() {

        // Shows the stored check-in time, or the current time if none is stored, as day-month-year
        // and then 12-hour time; "h" is not zero-padded, so nine o'clock prints as "9:05 AM".
        val datetime = dateTimeStore.getCheckinTimeOrNow()
        val qaDatePref = findPreference<Preference>(getString(R.string.more_about_qa_date_key))
        qaDatePref?.summary = DateTimeFormat.forPattern("dd-MM-yyyy h:mm a").print(datetime)
        qaDatePref?.setOnPreferenceClickListener {
            showDatePicker(qaDatePref)
            true
        }
    }

    private fun showDatePicker(qaDatePref: Preference) {
        context?.let { context ->
            val calendar = Calendar.getInstance()

            DatePickerDialog(context, { view, year, month, dayOfMonth ->
                onDatePicked(calendar, context, qaDatePref, view, year, month, dayOfMonth)

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    private fun onDatePicked(
        calendar: Calendar, context: Context, qaDatePref: Preference,
        view: DatePicker, year: Int, month: Int, dayOfMonth: Int
    ) {
        // Calendar's zero-based month matches the value DatePicker delivers; hour and minute keep
        // their current values until the time picker sets them.
        calendar.set(year, month, dayOfMonth)

        val timePicker = TimePickerDialog(context, { view, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)

            // The store is written only after a time is picked; cancelling the time dialog
            // discards the chosen date. Seconds and milliseconds are still those of the moment the
            // Calendar was created.
            dateTimeStore.setCheckinTime(org.joda.time.DateTime(calendar))

            val formatter = org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy h:mm a")
            val query = org.joda.time.DateTime(calendar)
            qaDatePref.summary = formatter.print(query)

        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)

        // The false argument selects 12-hour mode, matching the "h:mm a" summary format.
        timePicker.show()
    }

    private fun bindPushTokenPref() {
        val pushTokenPreference = findPreference<Preference>(getString(R.string.more_about_push_token_key))
        // A click copies this summary, not a fresh read of userPreferences; if pushToken is null,
        // toString on the nullable summary yields the text "null".
        pushTokenPreference?.summary = userPreferences.pushToken
        pushTokenPreference?.setOnPreferenceClickListener {
            if (clipboardManager == null) {
                // The safe cast leaves the manager null if the service is not a ClipboardManager;
                // setPrimaryClip is then skipped, while the toast below is shown either way.
                clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            }
            clipData = ClipData.newPlainText("Push", pushTokenPreference.summary.toString())
            clipData?.let { clipboardManager?.setPrimaryClip(it) }
            Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()

            true // true if the click was handled.
        }
    }
}
