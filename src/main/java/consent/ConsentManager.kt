/*
 * Contract for exposing a current consent status and for registering or clearing consent
 * callbacks.
 */
package consent

import permissions.ConsentCallback
import permissions.PermissionStatus

interface ConsentManager {
    val consent: PermissionStatus

    fun clearCallbacks()

    fun addCallback(callback: ConsentCallback)
}
