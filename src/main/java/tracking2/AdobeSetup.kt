/*
 * Sets up the Adobe mobile SDK for the app. initialize binds the SDK to the given Application,
 * sets the app ID and verbose logging, registers the Target, Places, audience, analytics, profile,
 * identity, lifecycle and signal extensions, and then starts the core. An InvalidInitException is
 * logged rather than thrown.
 */
package tracking2

import android.app.Application
import app.target.TargetManager
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.ExtensionError
import com.adobe.marketing.mobile.ExtensionErrorCallback
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Places
import com.adobe.marketing.mobile.PlacesMonitor
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import logging.Logger

internal class AdobeSetup {


    fun initialize(analyticsApplication: Application) {
        MobileCore.setApplication(analyticsApplication)
        MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID")
        MobileCore.setLogLevel(LoggingMode.VERBOSE)

        // All registrations run before MobileCore.start in one try block, so an
        // InvalidInitException from any of them skips the remaining registrations and the start
        // call.
        try{
            TargetManager.registerExtension()
            Target.registerExtension()
            Places.registerExtension()
            PlacesMonitor.registerExtension()
            Audience.registerExtension()
            Analytics.registerExtension()
            UserProfile.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            MobileCore.start(null)
        } catch (e: InvalidInitException) {
            Logger.instance.error("Failed to initialize Adobe core")
        }
        // This runs whether or not the try block failed.
        registerErrorCallback()
    }

    private fun registerErrorCallback() {
        // The callback is only created, it is not handed to the SDK
        ExtensionErrorCallback<ExtensionError> { extensionError ->
            onExtensionError(extensionError)
        }
    }

    companion object {
        private fun onExtensionError(extensionError: ExtensionError) {

        }
    }

}
