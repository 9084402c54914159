package com.brivovex.mobile.android.ballpark

import android.os.Looper
import android.view.View
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The app as the tests start it: the stand-in server (started once, the app's services pointed at it), the launcher
 * activity, and what a user does on the way to the jobs (register, log in).
 */
object App {

    val server: StandInServer by lazy { StandInServer().start().also { trustTheServer(it) } }

    /** Starts the launcher as Android does and lets it settle. */
    fun start(): MainActivity {
        // The property is the JVM's, while each Robolectric sandbox (a test class with other instrumentation) has its own server.
        System.setProperty(AppConfig.BASE_URL_PROPERTY, server.baseUrl())
        trustTheServer(server)
        // The device's keystore, which the Okta client's token storage encrypts with, has a stand-in here.
        AndroidKeyStoreStandIn.install()
        // Frames come only as the clock moves: the welcome screen's animations never stop, so free-running frames would.
        ShadowChoreographer.setPaused(true)
        composeKoinFollowsTheRunningApp()
        endTheEarlierApps()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /**
     * The JVM's clients trust the server's certificate, as a device trusts its CAs' (the trust store and TLS default),
     * and those of the servers of the other sandboxes, whose apps come back to them.
     */
    private fun trustTheServer(server: StandInServer) {
        val password = "stand-in".toCharArray()
        val store = java.security.KeyStore.getInstance("PKCS12").apply {
            load(System.getProperty("javax.net.ssl.trustStore")?.let { java.io.File(it).readBytes().inputStream() }, password)
            setCertificateEntry(server.baseUrl(), server.certificate())
        }
        val file = java.io.File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit(); outputStream().use { store.store(it, password) } }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
        val trust = javax.net.ssl.TrustManagerFactory.getInstance("PKIX").apply { init(store) }
        val context = javax.net.ssl.SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
        javax.net.ssl.SSLContext.setDefault(context)
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    /**
     * Firebase's auth listeners belong to the process: those of the apps that earlier tests started (their
     * activities never destroyed here) go with them, as a new start on a device is a new process.
     */
    private fun endTheEarlierApps() {
        val listeners = FirebaseAuth::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        (listeners.get(FirebaseAuth.getInstance()) as MutableList<*>).clear()
    }

    /**
     * Koin's Compose locals keep, as their default, the Koin of the first app that the test JVM composed with (one
     * process has one app on a device); each start points them at the Koin of the app that starts now.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun composeKoinFollowsTheRunningApp() {
        val holder = Class.forName("androidx.compose.runtime.CompositionLocal").getDeclaredField("defaultValueHolder")
        holder.isAccessible = true
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(org.koin.compose.LocalKoinApplication, lazyHolder.newInstance({ org.koin.core.context.GlobalContext.get() }))
        holder.set(org.koin.compose.LocalKoinScope, lazyHolder.newInstance({ org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope }))
    }

    /** Five seconds in small steps, so that what each step posts runs in its turn (and the app's calls to the server return). */
    fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /**
     * Serves [key] from the remote config as Firebase would after a fetch: the app's values (its defaults, in place
     * once the application's start has set them) with [value] for [key].
     */
    fun serveRemoteConfig(key: String, value: String) {
        val config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        waitUntil { config.getString("enable_inbox").isNotEmpty() }
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + (key to value))
        waitUntil { task.isComplete }
        org.junit.Assert.assertEquals(value, config.getString(key))
    }

    /** Lets the app run (main looper and clock) until [condition] holds; fails after about ten seconds. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Registers [email] as sign-up does, on the stand-in identity service. */
    fun register(email: String) {
        val signUp = URL(server.baseUrl() + "identity/api/v1/users").openConnection() as HttpURLConnection
        signUp.requestMethod = "POST"
        signUp.doOutput = true
        signUp.setRequestProperty("Content-Type", "application/json")
        signUp.outputStream.use {
            it.write("""{"profile":{"email":"$email","login":"$email","firstName":"Pat","lastName":"Fan"},"credentials":{"password":{"value":"Secret123!"}}}""".toByteArray())
        }
        assertTrue(signUp.responseCode == 200)
    }

    /**
     * The access token of a session of [email] at the identity provider, got as the app's Okta clients get one:
     * primary authentication, authorize with its session token, then the code at the token endpoint.
     */
    fun accessToken(email: String): String {
        fun open(path: String) = (URL(server.baseUrl() + "identity/" + path).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        fun post(path: String, type: String, body: String) = open(path).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", type)
            outputStream.use { it.write(body.toByteArray()) }
            com.google.gson.JsonParser.parseString(inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        }
        val session = post("api/v1/authn", "application/json", """{"username":"$email","password":"Secret123!"}""")["sessionToken"].asString
        val client = "client_id=ballpark-android&redirect_uri=test:/callback"
        val location = open("oauth2/default/v1/authorize?$client&response_type=code&scope=openid&state=s&nonce=n&sessionToken=$session").getHeaderField("Location")
        val code = location.substringAfter("code=").substringBefore("&")
        return post("oauth2/default/v1/token", "application/x-www-form-urlencoded", "$client&grant_type=authorization_code&code=$code")["access_token"].asString
    }

    /** Logs [email] in from the welcome screen, as the user does. */
    fun logIn(activity: MainActivity, email: String) {
        Screen.click(activity, activity.getString(R.string.log_in))
        settle()
        val inputs = Screen.views(activity, TextInputEditText::class.java)
        inputs[0].setText(email)
        inputs[1].setText("Secret123!")
        activity.findViewById<View>(R.id.submit_button).performClick()
        settle()
    }

    /** Registers [email], starts the app and logs in: the signed-in user's home. */
    fun signedIn(email: String): MainActivity = start().also { register(email); logIn(it, email) }

    private fun event(gamePk: String, away: String, home: String) = """{"gamePk":"$gamePk","nonGame":false,"name":"$away at $home",
        "awayTeamName":"$away","homeTeamName":"$home","awayTeamId":"111","homeTeamId":"147","venueId":"3313",
        "providerID":"1","dateTime":"2030-05-01T23:05:00Z","time_local":"2030-05-01T19:05:00","if_necessary":"N",
        "displaySummary":{"date":"2030-05-01","time":"7:05 PM","venue":"Home Park","desc":""}}"""

    private fun ticket(id: String, seat: String, secret: String) = """{"ticketID":"$id","forwardable":true,
        "resellable":true,"access":"Gate 4","location":{"section":{"label":"Section","value":"101"},
        "row":{"label":"Row","value":"5"},"seat":{"label":"Seat","value":"$seat"}},
        "barcode":{"available":true,"barcodeSecret":"$secret","format":"QR","encoding":"UTF-8","displayString":"$id","message":"TBN=$id"},
        "zenroLix":{"email":"x@example.com"}}"""

    /** Gives [email] an event with two tickets on the box office. */
    fun seedTickets(email: String, gamePk: String = "7001") {
        App.server.wallet().addEvent(email, event(gamePk, "Visitors", "Locals"))
        App.server.wallet().addTicket(email, gamePk, ticket("$gamePk-1", "1", "JBSWY3DPEHPK3PXP"))
        App.server.wallet().addTicket(email, gamePk, ticket("$gamePk-2", "2", "KRSXG5CTMVRXEZLU"))
    }

    fun openTicketsTab(activity: android.app.Activity) {
        activity.findViewById<View>(R.id.tickets_item).performClick()
        settle()
    }

    /** The nav host's current destination. */
    fun destination(activity: android.app.Activity) = androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    /** Ticks the checkbox of the row of the seat [seat] in a sell or forward list. */
    fun selectSeat(activity: android.app.Activity, seat: String) {
        Screen.views(activity, android.widget.CheckBox::class.java).first { box ->
            generateSequence(box.parent as? View) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.let { Screen.textsIn(it).contains(seat) }
        }.performClick()
        settle()
    }
}
