package usecase

/** Asks the profile service to send a password-reset email; the success value is the email. */
interface ProfileLookupUseCase {
    suspend fun resetPassword(email: String): Result<String>
}
