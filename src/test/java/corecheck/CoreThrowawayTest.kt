package corecheck

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.ConfigModule
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreThrowawayTest {
    @Test
    fun remoteConfigDefaults() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        stopKoin()
        val koin = startKoin { androidContext(app); modules(ConfigModule.configModule) }.koin
        val provider = koin.get<remoteconfig.RemoteConfigProvider>()
        provider.fetch { }
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        println("datadog=" + provider.getFlags().isDatadogEnabled() + " site=" + provider.getFlags().getDatadogSite())
        println("menu=" + provider.getConfigJson().take(80))
        println("inbox=" + provider.appSettings().isInboxEnabled())
        assertFalse(provider.getFlags().isDatadogEnabled())
        assertEquals("US1", provider.getFlags().getDatadogSite())
        assertTrue(provider.getConfigJson().contains("ballpark://notifications"))
        val cfg = AppConfig(app)
        println("social=" + cfg.socialUrl + " traced=" + cfg.dataDogTracedUrls.urls)
        System.setProperty(AppConfig.BASE_URL_PROPERTY, "http://127.0.0.1:9999")
        assertEquals("http://127.0.0.1:9999/social/", cfg.socialUrl)
        System.clearProperty(AppConfig.BASE_URL_PROPERTY)
        stopKoin()
    }
}
