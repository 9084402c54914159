/*
 * Contract exposing device model, OS version and build identifier strings.
 */
package deviceinfo

interface DeviceInfoSource {
    val model: String

    val osVersion: String

    val deviceBuildId: String
}
