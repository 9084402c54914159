package repository

/** Account creation and password reset at the profile service. */
interface ProfileRepository {
    suspend fun resetPassword(email: String): Result<String>

    suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean,
        birthDay: Int,
        birthMonth: Int,
        birthYear: Int,
    ): Result<String>
}
