/*
 * Lists four email actions a caller can choose between, NONE included.
 */
package app.history.viewstate

enum class EmailAction {
    NONE,
    VERIFICATION_EMAIL_LIST,
    TRIGGER_EMAIL_RESEND,
    REMOVE_EMAIL_VIA_UNVERIFY
}
