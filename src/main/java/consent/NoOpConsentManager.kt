/*
 * Consent manager that always reports GRANTED and ignores every callback it is given, so clearing
 * has nothing to remove.
 */
package consent

import permissions.ConsentCallback
import permissions.PermissionStatus

internal class NoOpConsentManager : ConsentManager {

    override val consent: PermissionStatus = PermissionStatus.GRANTED

    override fun clearCallbacks() {
        // No-op
    }

    override fun addCallback(callback: ConsentCallback) {
        // No-op
    }
}
