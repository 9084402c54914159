/*
 * Runs password-only sign-in and password saving through the Google Identity One Tap APIs.
 * startOneTapFlow rebuilds the client and request through initClients, begins sign-in, and passes
 * the returned pending intent to the sign-in launcher. The caller then hands the activity result
 * to handleSignInResult, which extracts the id and password. saveCredentials takes a similar route
 * through the save launcher, so each launcher must be set before its flow runs.
 */
package auth.onetap

import android.content.Context
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import androidx.activity.result.ActivityResultLauncher
import logging.Logger

class OneTapSignIn(private val context: Context) {

    /**
     * These stay null until initClients runs, and every later call to initClients replaces them.
     */
    var signInClient: SignInClient? = null
    var signInRequest: BeginSignInRequest? = null
    var saveLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Unlike the other three fields, this one can be set only through setSignInLauncher.
     */
    private var signInLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    fun setSaveCredentialsLauncher(launcher: ActivityResultLauncher<IntentSenderRequest>?) {
        saveLauncher = launcher
    }

    fun setSignInLauncher(launcher: ActivityResultLauncher<IntentSenderRequest>?) {
        signInLauncher = launcher
    }

    /** Signs out of One Tap, so that the next flow asks again which saved account to use. */
    fun signOut() {
        // This does nothing if no flow has yet created a client.
        signInClient?.signOut()
    }

    fun startOneTapFlow(){
        // The client and request are rebuilt on each flow start, so any values assigned to the
        // public fields beforehand are overwritten.
        initClients()
        val request = signInRequest
        if (request != null) {
            val launched = signInClient?.beginSignIn(request)?.addOnSuccessListener { result ->
                Logger.instance.info("OneTap: OneTapFlowInitiation: Successful initiation")
                // If no sign-in launcher is set, a successful start is only logged: no UI appears
                // and no callback fires.
                signInLauncher?.let {
                    val intentRequest = IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                    it.launch(intentRequest)
                }
            }?.addOnFailureListener {
                Logger.instance.error("OneTap: OneTapFlowInitiation Error: ${it.localizedMessage}")
            }
            if (launched == null){
                Logger.instance.error("OneTap: OneTapFlowInitiation Error: OneTapClient Not Configured. Flow not started")
            }
        } else {
            Logger.instance.error("OneTap: OneTapFlowInitiation Error: SignInRequest Not Configured. Flow not started")
        }
    }

    /**
     * Expects the result data of the intent launched by startOneTapFlow. At most one of the two
     * callbacks runs, and failures other than cancellation are only logged.
     */
    fun handleSignInResult(intent: Intent?, onSuccess: (String, String) -> Unit, onDismissed: () -> Unit) {
        try {
            val credentials = signInClient?.getSignInCredentialFromIntent(intent)
            val username = credentials?.id
            val password = credentials?.password
            // A null client, or a credential with no password, makes both values null here, so
            // neither callback runs.
            if (username != null && password != null) {
                onSuccess(username, password)
            } else {
                Logger.instance.warning("OneTap: GetCredentials Error: Username and Password not saved")
            }
        } catch (e: ApiException) {
            when (e.statusCode) {
                CommonStatusCodes.NETWORK_ERROR -> {
                    Logger.instance.error("OneTap: GetCredentialsResult Error: Network Error")
                }
                // Only a cancelled prompt calls onDismissed; network and other API errors do not.
                CommonStatusCodes.CANCELED -> {
                    onDismissed()
                    Logger.instance.warning("OneTap: GetCredentialsResult: User doesn't save credentials")
                }
                else -> {
                    Logger.instance.error("OneTap: GetCredentialsResult Error: UnexpectedError ${e.localizedMessage}")
                }
            }
        } catch (e: Exception) {
            Logger.instance.error("OneTap: GetCredentialsResult Error: UnexpectedError ${e.localizedMessage}")
        }
    }

    /**
     * Requests only saved passwords, with no ID-token options. Turning auto-select off means the
     * user always picks an account instead of being signed in silently.
     */
    fun initClients() {
        signInClient = Identity.getSignInClient(context)
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                .setSupported(true)
                .build())
            .setAutoSelectEnabled(false)
            .build()
    }

    /**
     * Uses a new credential-saving client on each call, not signInClient, so initClients does not
     * have to run first.
     */
    fun saveCredentials(username: String, password: String, onFailed: () -> Unit) {
        val savePasswordRequest = SavePasswordRequest.builder()
            .setSignInPassword(SignInPassword(username, password)).build()
        Identity.getCredentialSavingClient(context).savePassword(savePasswordRequest)
            .addOnSuccessListener { result ->
                Logger.instance.warning("OneTap: SaveCredentials: Password Save Request Success")
                // The save prompt is shown through saveLauncher; if none is set, the caller hears
                // about it through onFailed.
                saveLauncher?.let {
                    val intentRequest = IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                    it.launch(intentRequest)
                } ?: run {
                    onFailed()
                }
            }
            .addOnFailureListener { e ->
                Logger.instance.error("OneTap: SaveCredentials Error: Intent Failed ${e.localizedMessage}")
                onFailed()
            }
    }
}
