/*
 * Wraps one navigation argument, an inbox message's details, and rebuilds it from a Bundle.
 * fromBundle checks in order that the "messageDetails" key exists, that the data type is
 * Parcelable or Serializable, and that the stored value is not null, and throws on the first
 * failure. Equality and hashing depend only on the wrapped details.
 */
package belsazo

import android.os.Bundle
import android.os.Parcelable
import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData
import java.io.Serializable
import androidx.navigation.NavArgs

class InboxMessageDetailsArgs(val messageDetails: InboxMessageDetailsData) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxMessageDetailsArgs) return false
        return this.messageDetails == other.messageDetails
    }

    override fun hashCode(): Int {
        return this.messageDetails.hashCode()
    }

    override fun toString(): String {
        return "InboxMessageDetailsFragmentArgs(messageDetails=" + this.messageDetails + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxMessageDetailsArgs {
            // The class loader is set first so the bundle can unparcel the app's own data class
            // when the value is read below.
            bundle.classLoader = InboxMessageDetailsArgs::class.java.classLoader

            if (!bundle.containsKey("messageDetails")) {
                throw IllegalArgumentException("Required argument \"messageDetails\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(InboxMessageDetailsData::class.java) && !Serializable::class.java.isAssignableFrom(
                    InboxMessageDetailsData::class.java
                )
            ) {
                throw UnsupportedOperationException(InboxMessageDetailsData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A stored value of another type makes this cast throw ClassCastException. Because the
            // key is known to exist, a null here means the key holds an explicit null.
            val messageDetails = bundle.get("messageDetails") as InboxMessageDetailsData?
            if (messageDetails == null) {
                throw IllegalArgumentException("Argument \"messageDetails\" is marked as non-null but was passed a null value.")
            }

            return InboxMessageDetailsArgs(messageDetails)
        }
    }
}
