package permissions

/**
 * A callback that consent/ConsentManager collects (addCallback) and drops (clearCallbacks). Nothing in the
 * tree notifies it yet, so it declares no method.
 */
interface ConsentCallback
