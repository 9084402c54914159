package remote

/** The profile service: creates accounts and sends password-reset emails. */
interface ProfileDataSource {
    suspend fun resetPassword(email: String): Result<String>

    suspend fun createAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean?,
        birthDay: Int?,
        birthMonth: Int?,
        birthYear: Int?,
    ): Result<String>
}
