/*
 * Creates a new AdobeSetup and runs the given block with it as receiver.
 */
package tracking2

internal fun configure(init: AdobeSetup.() -> Unit) = AdobeSetup().init()
