package usecase

import model.AuthState

/** Creates an account and signs its user in. */
interface SignUpUseCase {
    suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean,
        birthDay: Int,
        birthMonth: Int,
        birthYear: Int,
    ): Result<AuthState>
}
