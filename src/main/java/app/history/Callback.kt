/*
 * Declares a one-method callback that receives a single result string.
 */
package app.history

interface Callback {
    fun onResult(result: String)
}
