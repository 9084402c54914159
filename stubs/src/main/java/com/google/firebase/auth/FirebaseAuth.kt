// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served by the registry): the members
// the app calls. Keeps the signed-in user in this process; signInWithCustomToken signs in the user that the
// custom token names (its "uid" claim, or the token itself when it is not a JWT).
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Like Firebase, the listener is called once at once with the current state, then on each change. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val user = FirebaseUser(uidOf(token))
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    private fun notifyListeners() = listeners.forEach { it.onAuthStateChanged(this) }

    private fun uidOf(token: String): String {
        val parts = token.split('.')
        if (parts.size == 3) {
            runCatching {
                val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
                val uid = JSONObject(payload).optString("uid")
                if (uid.isNotEmpty()) return uid
            }
        }
        return token
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** Stand-in for com.google.firebase.auth.FirebaseUser: the signed-in user's id. */
class FirebaseUser(val uid: String)

/** Stand-in for com.google.firebase.auth.AuthResult. */
class AuthResult(val user: FirebaseUser?)
