/*
 * Passes profile operations straight to the remote profile data source. Each call logs at debug
 * level and returns the data source's Result unchanged, with no local state or retries.
 */
package identity.auth

import org.slf4j.LoggerFactory
import repository.ProfileRepository
import remote.ProfileDataSource

class ProfileRepositoryImpl(
    private val remoteProfileDataSource: ProfileDataSource
) : ProfileRepository {
    private val logger by lazy { LoggerFactory.getLogger(javaClass) }

    override suspend fun resetPassword(email: String): Result<String> {
        logger.debug("resetPassword() called from ProfileRepository")
        return remoteProfileDataSource.resetPassword(email)
    }

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean,
        birthDay: Int,
        birthMonth: Int,
        birthYear: Int
    ): Result<String> {
        logger.debug("signUp called")
        // The arguments are forwarded in the same order; the birth date parts go through as
        // separate integers without being checked here.
        return remoteProfileDataSource.createAccount(
            email,
            password,
            firstName,
            lastName,
            commercialEmailsOptIn,
            birthDay,
            birthMonth,
            birthYear
        )
    }

}
