/*
 * Holds the state of the email verification screen: a load state, the verification records, the
 * action in progress, two address strings and an optional text view. Every derived property is
 * recomputed from verificationEmails on each read, covering flags for the primary address, a
 * localized status label, and lists of non-primary addresses split by status. equals and hashCode
 * are overridden so that the array is compared by its contents.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.EmailVerificationStatusType
import com.brivovex.mobile.android.ballpark.persistence.EmailVerifyResponse
import email.EmailItem
import app.history.viewstate.EmailAction
import app.history.viewstate.LoadState

@Keep
data class EmailVerificationViewState(
    val loadingState: LoadState = LoadState.EMPTY,
    val verificationEmails: Array<EmailVerifyResponse> = arrayOf(),
    val currentServiceCallType: EmailAction = EmailAction.NONE,
    val currentEmailAddress: String = "",
    val emailToVerify: String = "",
    val textViewToUpdate: AppCompatTextView? = null
) {

    val isLoading: Boolean get() = loadingState == LoadState.LOADING

    /**
     * JvmName gives Java callers getIsPrimaryVerified() instead of the default
     * isPrimaryVerified().
     */
    @get:JvmName("getIsPrimaryVerified")
    val isPrimaryVerified: Boolean
        get() = verificationEmails.any { it.primaryEmail && it.status == EmailVerificationStatusType.VERIFIED }

    @get:JvmName("getIsPrimaryPending")
    val isPrimaryPending: Boolean
        get() = verificationEmails.any { it.primaryEmail && it.status == EmailVerificationStatusType.PENDING }

    val primaryStatus: String
        get() {
            // Strings come from the application-wide context, so this getter needs no view or
            // activity.
            val context = BallparkApplication.appContext
            // Verified is checked first, so a primary address with both verified and pending
            // records shows the verified label; with neither, the label is an empty string.
            return when {
                isPrimaryVerified -> context.getString(R.string.primary_verified)
                isPrimaryPending -> context.getString(R.string.primary_not_verified)
                else -> ""
            }
        }

    /**
     * Each read builds a new list, and so does every call to hasVerifiedEmails.
     */
    val verifiedEmails: ArrayList<EmailItem>
        get() = getEmailList(EmailVerificationStatusType.VERIFIED, true)

    fun hasVerifiedEmails() = verifiedEmails.isNotEmpty()

    val pendingEmails: ArrayList<EmailItem>
        get() = getEmailList(EmailVerificationStatusType.PENDING, false)

    fun hasPendingEmails() = pendingEmails.isNotEmpty()

    /**
     * Skips primary entries and keeps those whose status matches filter, with isVerified copied
     * into each item. For example, [primary VERIFIED a, VERIFIED b, PENDING c] gives [b] for
     * verified and [c] for pending.
     */
    private fun getEmailList(filter: EmailVerificationStatusType, isVerified: Boolean): ArrayList<EmailItem> {
        val emails = ArrayList<EmailItem>()
        if (verificationEmails.isNotEmpty()) {
            verificationEmails.forEach {
                if (!it.primaryEmail && it.status == filter) {
                    emails.add(EmailItem(it.email, isVerified, false))
                }
            }
        }
        return emails
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EmailVerificationViewState

        if (loadingState != other.loadingState) return false
        // contentEquals compares the elements one by one, because data-class equality would
        // compare only the array references.
        if (!verificationEmails.contentEquals(other.verificationEmails)) return false
        if (currentServiceCallType != other.currentServiceCallType) return false
        if (currentEmailAddress != other.currentEmailAddress) return false
        if (emailToVerify != other.emailToVerify) return false
        if (textViewToUpdate != other.textViewToUpdate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loadingState.hashCode()
        // contentHashCode keeps the hash consistent with the contentEquals check in equals.
        result = 31 * result + verificationEmails.contentHashCode()
        result = 31 * result + currentServiceCallType.hashCode()
        result = 31 * result + currentEmailAddress.hashCode()
        result = 31 * result + emailToVerify.hashCode()
        // A null text view contributes 0 to the hash.
        result = 31 * result + (textViewToUpdate?.hashCode() ?: 0)
        return result
    }
}
