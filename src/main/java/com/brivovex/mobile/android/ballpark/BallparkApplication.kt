package com.brivovex.mobile.android.ballpark

import android.app.Application
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.provider.Settings
import appinfo.AppInfoKey
import auth.AccessTokenProvider
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.data.messagemanager.MessageManager
import com.brivovex.mobile.android.ballpark.persistence.entity.NotificationsRepository
import com.onesignal.OneSignal
import configholder.RemoteConfigHolder
import app.di.AppModule
import app.activity.ActivityCallbacks
import app.prefs.UserPreferences
import remoteconfig.RemoteConfigProvider
import app.ballpark.repository.BallparkRepository
import app.ballpark.repository.EmailVerifyRepository
import app.ballpark.media.TeamRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import io.branch.referral.Branch
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.timber.DatadogTree
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import app.viewmodel.EmailVerificationViewModel
import java.lang.ref.WeakReference

class BallparkApplication: Application() {

    /**
     * Both are set in onCreate. Reading either before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var appContext: Context
        lateinit var applicationScope: CoroutineScope

        /** The running application (the older screens' accessor); set once onCreate has run. */
        @JvmStatic
        fun getInstance(): BallparkApplication = appContext as BallparkApplication

        /** The running application, reached from any of its contexts (the older screens' accessor). */
        @JvmStatic
        fun from(context: Context): BallparkApplication = context.applicationContext as BallparkApplication
    }

    /** The older screens' application component: the application itself (see di.injection.ComponentBuilder). */
    fun getAppComponent(): BallparkApplication = this

    /** The older screens' application component as their Dagger builders take it (checkoutRequestKey(..)). */
    fun getCheckoutRequestKey(): com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey =
        com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey(this)

    private lateinit var lifecycleHandler: ActivityCallbacks

    /**
     * Each lazy value is resolved once, on first access from any thread, and then reused.
     */
    private val ballparkRepository: BallparkRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(BallparkRepository::class, null, null)
    }

    private val notificationsRepository: NotificationsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(NotificationsRepository::class, null, null)
    }

    private val emailVerifyRepository: EmailVerifyRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(EmailVerifyRepository::class, null, null)
    }

    private val accessTokenProvider: AccessTokenProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AccessTokenProvider::class, null, null)
    }

    private val teamStore: TeamRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(TeamRegistry::class, null, null)
    }

    private val userPreferences: UserPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(UserPreferences::class, null, null)
    }

    private val appConfig: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AppConfig::class, null, null)
    }

    private val emailVerificationViewModel: EmailVerificationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(EmailVerificationViewModel::class, null, null)
    }

    private val configStore: RemoteConfigProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(RemoteConfigProvider::class, null, null)
    }



    private fun initDatadog() {
        if (configStore.getFlags().isDatadogLogsEnabled()) {
            val logger = Logger
                .Builder()
                .setNetworkInfoEnabled(true)
                .setLogcatLogsEnabled(true)
                .setBundleWithTraceEnabled(true)
                .build()
            Timber.plant(DatadogTree(logger))
            Timber.i("Using Datadog logger")
        }
    }


    private fun loadDatadogSite(): DatadogSite {
        val configuredSite = runCatching { configStore.getFlags().getDatadogSite() }
            .mapCatching { dataDogSite ->
                Timber.d("Loaded datadog site config [$dataDogSite]")
                DatadogSite.valueOf(dataDogSite)
            }
            .onFailure { Timber.e(it, "Unable to load data dog site config") }
        // Falls back to EU1 if reading the flag throws or the string is not an exact,
        // case-sensitive enum constant name, since valueOf throws on a mismatch.
        return configuredSite.getOrElse { DatadogSite.EU1 }
    }

    fun openNotificationSettings() {
        val intent = Intent()
        // Needed because this is started from the Application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }

    private fun initDatadogSdk() {
        val rumEnabled = configStore.getFlags().isDatadogRumEnabled()
        val logsEnabled = configStore.getFlags().isDatadogLogsEnabled()
        val tracesEnabled = configStore.getFlags().isDatadogTracesEnabled()
        val traceConfig = Configuration
            .Builder(appConfig.dataDogClientToken,
                appConfig.dataDogEnvironment, "com.example.mobile.android.ballpark")
            .setFirstPartyHosts(appConfig.dataDogTracedUrls.urls)
            .useSite(loadDatadogSite())
            .setCrashReportsEnabled(true)
            .build()
        Datadog.initialize(
            this, traceConfig, TrackingConsent.GRANTED)
        // Datadog 3 enables each feature on its own (Datadog 1 took the logs, traces and RUM flags in its
        // configuration).
        if (logsEnabled) Logs.enable(LogsConfiguration.Builder().build())
        if (tracesEnabled) Trace.enable(TraceConfiguration.Builder().build())
        if (rumEnabled) {
            val rumConfig = RumConfiguration.Builder(appConfig.dataDogApplicationId)
                .trackUserInteractions()
                .useViewTrackingStrategy(ActivityViewTrackingStrategy(true))
                .trackBackgroundEvents(true)
                .build()
            Rum.enable(rumConfig)
        }

        // Runs after the SDK init above, so the logger is created only once the SDK is set up.
        initDatadog()

    }

    private fun registerLifecycleCallbacks() {
        lifecycleHandler = ActivityCallbacks()
        registerActivityLifecycleCallbacks(lifecycleHandler)

        lifecycleHandler.onStarted = { activity ->
            activity?.let { startedActivity ->
                MessageManager.currentActivityReference = WeakReference(startedActivity)
                // The view model is attached only on the first MainActivity start. Later starts
                // keep the existing one.
                if (startedActivity is MainActivity && MessageManager.emailVerificationViewModel == null) {
                    val model = emailVerificationViewModel
                    model.loadWalletBadge()
                    MessageManager.emailVerificationViewModel = model
                }
            }
            // Runs on every start, even when the activity is null.
            RemoteConfigHolder.setProvider(WeakReference(configStore))
        }
        lifecycleHandler.onStopped = {
            // Criteria are kept while MainActivity stops on the auth screen.
            if (it is MainActivity && !it.isOnAuthScreen()) {
                MessageManager.resetCriteria()
            }
        }

    }

    /**
     * Order matters here. AppModule is initialized before any lazy property below is first read,
     * and configStore is first read by the fetch call.
     */
    override fun onCreate() {
        super.onCreate()
        AppModule.initialize(this)
        appContext = applicationContext
        applicationScope = CoroutineScope(SupervisorJob())
        configStore.fetch { }

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Runs once per install. If the marker key is absent, every default preference is wiped,
        // then the marker is written so later launches skip this block.
        if (!prefs.contains("has_80_run_pref_key")) {
            prefs.edit().apply {
                clear()
                putBoolean("has_80_run_pref_key", true)
                apply()
            }
        }

        Branch.getAutoInstance(this)
        System.setProperty("http.keepAlive", "false")

        registerLifecycleCallbacks()
        setupOneSignal()

        // When the master flag is off, no Datadog setup runs. The logs, RUM and traces flags are
        // only consulted inside.
        if (configStore.getFlags().isDatadogEnabled()) {
            initDatadogSdk()
        }

        userPreferences.updateFavoriteTeamCodes(teamStore)
        // The primary team's code too, so that its observers (the profile header) get the stored value, or null.
        userPreferences.updatePrimaryTeamCode(teamStore)
    }

    private fun setupOneSignal() {
        OneSignal.initWithContext(this)
        OneSignal.setAppId(resources.getString(R.string.one_sig_app_id))
        setupOneSignalTags()
        syncFavoriteTeamTag()
        OneSignal.addTrigger(getString(R.string.current_app_prod_version), AppInfoKey.CURRENT_APP_VERSION.view)
    }

    private fun setupOneSignalTags() {
        OneSignal.sendTag("AppEnvironment", "")
        notificationsRepository.getTagsFromOneSignal()
    }

    private fun syncFavoriteTeamTag() {
        if (userPreferences.hasFavoriteTeams()) {
            val favTeams = userPreferences.getFavoriteTeamCodes(teamStore)
            // If the favorites contain EHO, no FavoriteTeam tag is sent at all, not even for the
            // other teams.
            if (favTeams.contains("EHO")) {
                return // Don't sync team EHO
            }
            OneSignal.sendTag("FavoriteTeam", favTeams)
        }
    }

    /**
     * The older screens' team of this id: the app's team (TeamRegistry) as their TeamModel
     * (names, codes, colour, venue and time zone); null for an id the team list does not hold.
     */
    fun getTeam(teamId: String?): com.brivovex.mobile.android.ballpark.models.TeamModel? {
        val team = teamStore.getTeamById(teamId)
        if (team.isPlaceholder) return null
        return com.brivovex.mobile.android.ballpark.models.TeamModel(
            team.teamName, team.teamId(), team.clubId.toString(), team.displayCode, team.club,
            team.teamShortname, team.primaryColor, team.primaryColor, "", team.stadiumId, "", "mlb", "0", "", false
        ).apply {
            if (team.timeZone.isNotEmpty()) timeZone = java.util.TimeZone.getTimeZone(team.timeZone)
        }
    }

    /** The store the app was installed from: Amazon's app store gives AMAZON, any other (or none) GOOGLE. */
    fun getMarketType(): com.brivovex.mobile.android.ballpark.models.MarketType {
        val installer = try {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(packageName)
        } catch (e: IllegalArgumentException) {
            null
        }
        return if (installer != null && installer.startsWith("com.amazon"))
            com.brivovex.mobile.android.ballpark.models.MarketType.AMAZON
        else
            com.brivovex.mobile.android.ballpark.models.MarketType.GOOGLE
    }

    /**
     * The older screens' title: the screen's action bar shows the title and the subtitle (none when null);
     * the logo, when given, replaces the action bar's icon. A screen without an action bar keeps its window title.
     */
    fun setScreenTitle(
        activity: android.app.Activity,
        title: CharSequence?,
        subtitle: CharSequence?,
        logo: android.graphics.drawable.Drawable?
    ) {
        activity.title = title
        val actionBar = (activity as? android.support.v7.app.AppCompatActivity)?.supportActionBar ?: return
        actionBar.title = title
        actionBar.subtitle = subtitle
        if (logo != null) {
            actionBar.setLogo(logo)
            actionBar.setDisplayUseLogoEnabled(true)
        }
    }

    /**
     * The action bar items that every older screen shares: refresh reloads a Refreshable screen. Returns
     * whether the item was handled.
     */
    fun handleOptionsItem(activity: android.app.Activity, item: android.view.MenuItem): Boolean {
        if (item.itemId == R.id.ActionBarMenuItem_refresh && activity is com.brivovex.mobile.android.ballpark.activities.Refreshable) {
            activity.refresh()
            return true
        }
        return false
    }

    /**
     * The older screens' page view: the screen (its title, or its class when it has none) with the section
     * and the id of what it shows (none when null).
     */
    fun trackPageView(activity: android.app.Activity, title: CharSequence?, section: String?, id: String?) {
        val screen = if (title.isNullOrEmpty()) activity.javaClass.simpleName else title.toString()
        com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker.trackScreen(screen, section, null, id, null)
    }

    /**
     * The pass screens' program settings (UserInfoView): each setting is kept under its name in the app's
     * "programSettings" preferences (apart from the app's own, which a program's names must not replace).
     */
    fun applySettings(settings: Map<String, String>?) {
        if (settings.isNullOrEmpty()) return
        val editor = getSharedPreferences("programSettings", Context.MODE_PRIVATE).edit()
        for ((name, value) in settings) editor.putString(name, value)
        editor.apply()
    }
}
