/*
 * Progress of the screen; the save step moves it to LOADING, then FINISHED or NETWORK_FAILURE.
 */
package editprofile

enum class LoadingState {
    STARTED,
    LOADING,
    ERROR,
    NETWORK_FAILURE,
    FINISHED
}
