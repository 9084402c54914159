/*
 * Enumerates load phases, telling user refresh, automatic refresh, general errors and network
 * errors apart.
 */
package app.viewmodel

enum class LoadState {
    EMPTY,
    INITIALIZING,
    SUCCESS,
    REFRESHING,
    AUTO_REFRESHING,
    ERROR,
    NETWORK_ERROR
}
