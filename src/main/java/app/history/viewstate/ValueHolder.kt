/*
 * Exposes one value; out makes holders covariant in T.
 */
package app.history.viewstate

interface ValueHolder<out T> {
    fun getValue(): T
}
