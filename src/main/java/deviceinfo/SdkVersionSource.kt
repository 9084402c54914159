/*
 * Contract for reporting the platform SDK level as an integer.
 */
package deviceinfo

interface SdkVersionSource {
    fun version(): Int
}
