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
import uv.o0_2
import uv.p0_2
import uv.y2_2
import app.viewmodel.EmailVerificationViewModel
import java.lang.ref.WeakReference

class BallparkApplication: Application() {

    /**
     * Both are set in onCreate. Reading either before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var appContext: Context
        lateinit var applicationScope: o0_2
    }

    private lateinit var lifecycleHandler: ActivityCallbacks

    /**
     * Each lazy value is resolved once, on first access from any thread, and then reused.
     */
    private val ballparkRepository: BallparkRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(BallparkRepository::class, null, null)
    }

    private val notificationsRepository: NotificationsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(NotificationsRepository::class, null, null)
    }

    private val emailVerifyRepository: EmailVerifyRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(EmailVerifyRepository::class, null, null)
    }

    private val accessTokenProvider: AccessTokenProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(AccessTokenProvider::class, null, null)
    }

    private val teamStore: TeamRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(TeamRegistry::class, null, null)
    }

    private val favoriteStore: UserPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(UserPreferences::class, null, null)
    }

    private val appConfig: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(AppConfig::class, null, null)
    }

    private val mainModel: EmailVerificationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(EmailVerificationViewModel::class, null, null)
    }

    private val configStore: RemoteConfigProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d00.a_2.a(this).e(RemoteConfigProvider::class, null, null)
    }



    private fun initDatadog() {
        if (configStore.getFlags().isDatadogLogsEnabled()) {
            val logger = fc.a_2
                .a_3()
                .i(true)
                .g(true)
                .f(true)
                .a()
            f20.a_2.a.t(jd.a_2(logger))
            f20.a_2.a.j("Using Datadog logger")
        }
    }


    private fun loadDatadogSite(): ib.e_2 {
        val configuredSite = runCatching { configStore.getFlags().getDatadogSite() }
            .mapCatching { dataDogSite ->
                f20.a_2.a.a("Loaded datadog site config [$dataDogSite]")
                ib.e_2.valueOf(dataDogSite)
            }
            .onFailure { f20.a_2.a.e(it, "Unable to load data dog site config") }
        // Falls back to EU1 if reading the flag throws or the string is not an exact,
        // case-sensitive enum constant name, since valueOf throws on a mismatch.
        return configuredSite.getOrElse { ib.e_2.EU1 }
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
        val traceConfig = jb.b_2
            .a_2(logsEnabled, tracesEnabled, true,
                rumEnabled)
            .e(appConfig.dataDogTracedUrls.urls)
            .h()
            .j(fd.g_2(true))
            .i(loadDatadogSite())
            .f(true)
            .d()
        ib.b_2.e(
            this, jb.c_2(appConfig.dataDogClientToken,
            appConfig.dataDogEnvironment, "com.example.mobile.android.ballpark",
            appConfig.dataDogApplicationId), traceConfig, pc.a_2.GRANTED)
        val rumConfig = qc.g_2.a_2()
            .a()
        qc.b_2.i(rumConfig)

        // Runs after the SDK init above, so the logger is created only once the SDK is set up.
        initDatadog()

    }

    private fun registerLifecycleCallbacks() {
        lifecycleHandler = ActivityCallbacks()
        registerActivityLifecycleCallbacks(lifecycleHandler)

        lifecycleHandler.setOnStarted { activity ->
            activity?.let { startedActivity ->
                MessageManager.setCurrentActivity(WeakReference(startedActivity))
                // The view model is attached only on the first MainActivity start. Later starts
                // keep the existing one.
                if (startedActivity is MainActivity && MessageManager.emailVerificationViewModel2 == null) {
                    val model = mainModel
                    model.loadWalletBadge()
                    MessageManager.setEmailVerificationViewModel(model)
                }
            }
            // Runs on every start, even when the activity is null.
            RemoteConfigHolder.setProvider(WeakReference(configStore))
        }
        lifecycleHandler.setOnStopped {
            // Criteria are kept while MainActivity stops on the auth screen.
            if (it is MainActivity && !it.isOnAuthScreen) {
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
        applicationScope = p0_2.a(y2_2.b(null, 1, null))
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

        io.branch.referral.a_2.U(this)
        System.setProperty("http.keepAlive", "false")

        registerLifecycleCallbacks()
        setupOneSignal()

        // When the master flag is off, no Datadog setup runs. The logs, RUM and traces flags are
        // only consulted inside.
        if (configStore.getFlags().isDatadogEnabled()) {
            initDatadogSdk()
        }

        favoriteStore.load()
    }

    private fun setupOneSignal() {
        OneSignal.O0(this)
        OneSignal.B1(resources.getString(R.string.one_sig_app_id))
        setupOneSignalTags()
        syncFavoriteTeamTag()
        OneSignal.A(getString(R.string.current_app_prod_version), AppInfoKey.CURRENT_APP_VERSION.view)
    }

    private fun setupOneSignalTags() {
        OneSignal.y1("AppEnvironment", "")
        notificationsRepository.getTagsFromOneSignal()
    }

    private fun syncFavoriteTeamTag() {
        if (favoriteStore.hasFavoriteTeams()) {
            val favTeams = favoriteStore.getFavoriteTeams(teamStore)
            // If the favorites contain EHO, no FavoriteTeam tag is sent at all, not even for the
            // other teams.
            if (favTeams.contains("EHO")) {
                return // Don't sync team EHO
            }
            OneSignal.y1("FavoriteTeam", favTeams)
        }
    }

}
