package corecheck

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OneSignal
import io.branch.referral.Branch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreSdkThrowawayTest {
    @Test
    fun sdks() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Branch.getAutoInstance(app)
        println("branch ok")
        OneSignal.initWithContext(app)
        OneSignal.setAppId("00000000-0000-0000-0000-000000000000")
        OneSignal.sendTag("AppEnvironment", "")
        OneSignal.addTrigger("8.0", "current_app_version")
        println("onesignal ok")
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper()
        println("done")
    }
}
