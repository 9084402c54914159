/*
 * Sends password-recovery and account-creation requests to a profile service through a shared Ktor
 * HttpClient and turns each outcome into a Kotlin Result. Both endpoint URLs are built once from
 * the base URL at construction. The client id goes only into the creation request, and the relay
 * state goes only into the recovery request. Response exceptions, DNS failures and other errors
 * are logged and mapped to identity exception types, so callers inspect the Result instead of
 * catching. The two methods share no mutable state and can be called in any order.
 */
package app.profile.remote

import com.dalrira.identity.idk.api.exception.IdentityAccountAlreadyExists
import com.dalrira.identity.idk.api.exception.IdentityClientException
import com.dalrira.identity.idk.api.exception.IdentityNetworkException
import com.dalrira.identity.idk.remote.datasource.model.CreateUserRequest
import com.dalrira.identity.idk.remote.datasource.model.Credentials
import com.dalrira.identity.idk.remote.datasource.model.Password
import com.dalrira.identity.idk.remote.datasource.model.Profile
import com.dalrira.identity.idk.remote.datasource.model.ResetPasswordRequest

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import remote.ProfileDataSource

import logging.Logger

/**
 * Profile-service calls that report every failure as a Result.failure and rethrow only cancellation.
 */
class RemoteProfileDataSource(profileServiceBaseUrl: String, private val profileServiceClientId: String, private val profileServiceRelayState: String, private val client: HttpClient) :
    ProfileDataSource
{
    // Built by plain string concatenation, so a base of <base> yields <base>/api/v1/users; a
    // trailing slash on the base would give a double slash.
    private val usersUrl = "$profileServiceBaseUrl/api/v1/users"
    private val recoveryUrl = "$profileServiceBaseUrl/api/v1/authn/recovery/password"

    //region Reset Password
    override suspend fun resetPassword(email: String) : Result<String> {
        return try {

            // With Ktor response validation enabled, a 5xx reply throws ServerResponseException
            // and a 4xx reply throws ClientRequestException, which here falls through to the
            // generic Exception branch.
            val response = client.post(recoveryUrl) {
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                setBody(ResetPasswordRequest(username = email,
                                         relayState = profileServiceRelayState))
            }.apply {body<String>()}


            Logger.info("resetPassword() successfully sent from RemoteProfileDataSource")

            // The success value is the email that was passed in, not anything parsed from the
            // response.
            Result.success(email)
        } catch (e: ServerResponseException) {
            Logger.error(e, "ServerResponseException thrown: Reset Password Failed")

            Result.failure(IdentityNetworkException())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Exception thrown: Reset Password Failed")

            // Unlike the other branches, this wraps the cause in a plain Exception rather than an
            // identity exception type.
            Result.failure(Exception("Reset Password Failed", e))
        }
    }
    //endregion

    //region createAccount
    override suspend fun createAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        commercialEmailsOptIn: Boolean?,
        birthDay: Int?,
        birthMonth: Int?,
        birthYear: Int?
    ): Result<String>
    {
        return try {
                val response = client.post(usersUrl) {
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                // The query parameters travel on the URL beside the JSON body. In the profile
                // below, the email serves as both login and email, and null birth or opt-in fields
                // are passed through unchanged.
                parameter( "activate", true )
                parameter( "namespace", "mlb" )
                headers {
                    append("Client", profileServiceClientId)
                }
                setBody(CreateUserRequest(
                    profile = Profile(
                        login = email,
                        email = email,
                        firstName = firstName,
                        lastName = lastName,
                        birthDay = birthDay,
                        birthMonth = birthMonth,
                        birthYear = birthYear,
                        commercialEmailsOptIn = commercialEmailsOptIn
                    ),
                    credentials = Credentials(
                        password = Password(value = password)
                    )
                ))
            }


            // Unlike resetPassword, the success value here is the raw response body.
            Result.success(response.body<kotlin.String>())
        } catch (e: ServerResponseException) {
            Logger.error(e, "ServerResponseException thrown: Account creation failed")

            Result.failure(IdentityNetworkException())
        } catch (e: ClientRequestException) {

            val clientError = e.message

            // This is a plain substring match on the exception text: a 4xx whose message contains
            // the phrase maps to IdentityAccountAlreadyExists, and any other 4xx maps to
            // IdentityClientException.
            if (clientError.contains("duplicate email address")) {
                Logger.warn(e, "Duplicate account")
                Result.failure(IdentityAccountAlreadyExists())
            }
            else {
                Logger.error(e, "Account creation failed")
                Result.failure(IdentityClientException())
            }

        } catch (e: UnknownHostException) {
            // A DNS lookup failure is mapped the same way as a 5xx, to IdentityNetworkException.
            Logger.error(e, "UnknownHostException thrown: Account creation failed")

            Result.failure(IdentityNetworkException())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Exception thrown: Account creation failed")

            // Any other error also becomes IdentityNetworkException, so callers cannot tell it
            // apart from a 5xx or a DNS failure.
            Result.failure(IdentityNetworkException())
        }


    }
    //endregion
}
