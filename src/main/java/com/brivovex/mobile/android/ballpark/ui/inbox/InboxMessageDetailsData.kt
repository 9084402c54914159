/*
 * Carries one inbox message between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel emits fields in a fixed order, and the nested creator reads them
 * back in that same order, so the two methods must change together. The CREATOR field in the
 * companion is what the Android runtime looks up to rebuild the class from a Parcel.
 */
package com.brivovex.mobile.android.ballpark.ui.inbox

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.Timestamp

@Keep
data class InboxMessageDetailsData(
    val actionButtonColor: String = "#2687ff",
    val actionText: String = "",
    val actionTextColor: String = "#f1f1f1",
    val actionUrl: String = "",
    val date: Timestamp = Timestamp.now(),
    val iconUrl: String = "",
    val message: String = "",
    val messageId: String = "",
    val sender: String = "",
    val status: String = "",
    val subject: String = "",
    var trackingParameters: HashMap<String, String>? = HashMap(),
    var docId: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionButtonColor)
        dest.writeString(actionText)
        dest.writeString(actionTextColor)
        dest.writeString(actionUrl)
        dest.writeParcelable(date, flags)
        dest.writeString(iconUrl)
        dest.writeString(message)
        dest.writeString(messageId)
        dest.writeString(sender)
        dest.writeString(status)
        dest.writeString(subject)
        // Presence flag, then size and key/value pairs
        val trackingParameters = this.trackingParameters
        // The local copy lets the null check smart-cast; an empty map writes flag 1 and size 0,
        // while null writes only the 0 flag.
        if (trackingParameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trackingParameters.size)
            for ((key, value) in trackingParameters) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(docId)
    }

    class InboxMessageDetailsCreator : Parcelable.Creator<InboxMessageDetailsData> {
        /**
         * Reads in exactly the order writeToParcel wrote. Every string and the date are asserted
         * non-null with !!, so a parcel holding null for any of them fails rather than falling
         * back to the constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel): InboxMessageDetailsData {
            val actionButtonColor = parcel.readString()
            val actionText = parcel.readString()
            val actionTextColor = parcel.readString()
            val actionUrl = parcel.readString()
            val date = parcel.readParcelable<Timestamp>(InboxMessageDetailsData::class.java.classLoader)
            val iconUrl = parcel.readString()
            val message = parcel.readString()
            val messageId = parcel.readString()
            val sender = parcel.readString()
            val status = parcel.readString()
            val subject = parcel.readString()
            val trackingParameters: HashMap<String, String>?
            if (parcel.readInt() == 0) {
                trackingParameters = null
            } else {
                val size = parcel.readInt()
                val map = HashMap<String?, String?>(size)
                repeat(size) {
                    // The key is read before the value because Kotlin evaluates the index argument
                    // before the assigned value, which matches the key-then-value write order.
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                trackingParameters = map as HashMap<String, String>
            }
            val docId = parcel.readString()
            return InboxMessageDetailsData(
                actionButtonColor!!, actionText!!, actionTextColor!!, actionUrl!!,
                date!!, iconUrl!!, message!!, messageId!!, sender!!, status!!,
                subject!!, trackingParameters, docId!!
            )
        }

        /**
         * The framework uses this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<InboxMessageDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InboxMessageDetailsData> = InboxMessageDetailsCreator()
    }
}
