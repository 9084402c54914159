/*
 * Registers an account and then signs the new user in. An age check runs first and turns anyone
 * under 13 into an ineligibility failure before any repository call. Then the profile repository
 * creates the account, and only after that succeeds does the auth repository log in with the same
 * email and password.
 */
package app.auth2

import com.dalrira.identity.idk.api.exception.IdentityIneligibleException
import java.time.LocalDate
import java.time.Period
import model.AuthState
import repository.AuthRepository
import repository.ProfileRepository
import usecase.SignUpUseCase

/**
 * Implementation of [SignUpUseCase].
 */
class SignUpUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository
) : SignUpUseCase {

    private val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger(this::class.java) }

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean,
        birthDay: Int,
        birthMonth: Int,
        birthYear: Int
    ): Result<AuthState> {
        if (isUnderAge(birthMonth, birthDay, birthYear)) {
            logger.error("IdentityIneligibleException returned: Account creation failed")
            return Result.failure(IdentityIneligibleException())
        }

        val signUpResult = profileRepository.signUp(
            email,
            password,
            firstName,
            lastName,
            commercialEmailsOptIn,
            birthDay,
            birthMonth,
            birthYear
        )

        if (signUpResult.isFailure) {
            // The sign-up exception is passed on unchanged, and login is never attempted.
            return Result.failure(signUpResult.exceptionOrNull()!!)
        }

        return authRepository.login(email, password)
    }

    private fun isUnderAge(
        month: Int,
        day: Int,
        year: Int
    ): Boolean {
        val age = calculateAge(month, day, year)
        // Users younger than 13 are not eligible for an account
        return age < 13
    }

    /**
     * Only completed years count: a user whose 13th birthday is tomorrow gets 12 and is rejected,
     * and on the birthday itself gets 13. LocalDate.of throws on an impossible date such as month
     * 13.
     */
    private fun calculateAge(
        month: Int,
        day: Int,
        year: Int
    ): Int = Period.between(LocalDate.of(year, month, day), LocalDate.now()).years
}
