/*
 * Holds a consent status that this class never reassigns after construction, plus a list of
 * callbacks. Adding and clearing callbacks synchronize on the instance so that concurrent calls do
 * not corrupt the LinkedList.
 */
package consent

import permissions.ConsentCallback
import permissions.PermissionStatus
import java.util.LinkedList

class ConsentStore(consent: PermissionStatus) : ConsentManager {

    @Volatile
    override var consent: PermissionStatus = consent
        private set

    private val callbacks = LinkedList<ConsentCallback>()

    @Synchronized
    override fun clearCallbacks() {
        callbacks.clear()
    }

    @Synchronized
    override fun addCallback(callback: ConsentCallback) {
        callbacks.add(callback)
    }
}
