/*
 * Lists load outcomes, keeping an already-verified error apart from other errors.
 */
package app.history.viewstate

enum class LoadState {
    EMPTY,
    LOADING,
    SUCCESS,
    ERROR,
    ERROR_ALREADY_VERIFIED
}
