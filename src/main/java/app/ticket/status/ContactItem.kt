/*
 * Holds one contact for the sectioned contact list: an id, a name and an optional email, phone
 * number and avatar bitmap. The adapter and data binding read these through getters.
 */
package app.ticket.status

import android.graphics.Bitmap
import androidx.databinding.BaseObservable
import app.list.ListRow

class ContactItem(private val id: String,
                  private val name: String,
                  private var emailAddress: String?,
                  private var phoneNumber: String?,
                  private var avatar: Bitmap?) : BaseObservable(), ListRow {

    /**
     * Set once in init. It is false when phoneNumber is null or empty, and true otherwise.
     */
    private var isPhoneAvailable = true

    init {
        if (phoneNumber.isNullOrEmpty()) {
            this.isPhoneAvailable = false
        }
    }

    fun getAvatar(): Bitmap? {
        return avatar
    }

    fun isPhoneAvailable(): Boolean {
        return isPhoneAvailable
    }

    fun getPhoneNumber(): String? {
        return phoneNumber
    }

    fun getEmailAddress(): String? {
        return emailAddress
    }

    fun getId(): String {
        return id
    }

    fun getName(): String {
        return name
    }
}
