package email

/**
 * One address of the user's account as the email lists show it: the address, whether it has been
 * verified, and whether it is the account's primary address (the row binding reads isPrimary and
 * emailAddress; the account screen reads email).
 */
data class EmailItem(
    val email: String,
    val isVerified: Boolean,
    val isPrimary: Boolean
) {
    val emailAddress: String
        get() = email
}
