/*
 * Passes a password-reset request for an email straight to the profile repository and returns its
 * result unchanged.
 */
package app.auth2

import repository.ProfileRepository
import usecase.ProfileLookupUseCase

class ProfileLookupUseCaseImpl(
    private val profileRepository: ProfileRepository
) : ProfileLookupUseCase {

    override suspend fun resetPassword(email: String): Result<String> =
        profileRepository.resetPassword(email)
}
