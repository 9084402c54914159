/*
 * Prepends the app label, e.g. "home" becomes "Stadium Guide : home".
 */
package app.analytics2

fun String.withAppPrefix(): String {
    return "Stadium Guide : $this"
}
