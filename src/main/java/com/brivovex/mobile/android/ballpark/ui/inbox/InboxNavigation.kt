/*
 * Navigation directions that carry an inbox message to its details destination. The companion
 * factory wraps the message in MessageDetailsDirections. That class reports a fixed action id and
 * packs the message into a Bundle whenever arguments is read, and its equality and hashing follow
 * the wrapped message.
 */
package com.brivovex.mobile.android.ballpark.ui.inbox

import android.os.Bundle
import android.os.Parcelable
import com.brivovex.mobile.android.ballpark.R
import java.io.Serializable
import androidx.navigation.NavDirections

class InboxNavigation {
    companion object MessageDetailsDirectionsFactory {
        fun toMessageDetailsDirections(messageDetails: InboxMessageDetailsData): NavDirections {
            return MessageDetailsDirections(messageDetails)
        }
    }

    class MessageDetailsDirections(val messageDetails: InboxMessageDetailsData) : NavDirections {

        // Navigation action id
        override val actionId: Int = R.id.messages_to_message_details

        /**
         * A new Bundle is built on each read. Because InboxMessageDetailsData implements
         * Parcelable, the first branch is the one taken, and the Serializable and exception
         * branches are never reached for this type.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(
                    InboxMessageDetailsData::class.java
                )
            ) {
                result.putParcelable("messageDetails", this.messageDetails as Parcelable)
            } else {
                if (Serializable::class.java.isAssignableFrom(
                        InboxMessageDetailsData::class.java
                    )
                ) {
                    result.putSerializable(
                        "messageDetails",
                        this.messageDetails as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        InboxMessageDetailsData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return result
        }

        /**
         * Two directions are equal when their messages are. For the data class, that means all
         * constructor fields match, including docId and trackingParameters.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageDetailsDirections) return false
            if (messageDetails != other.messageDetails) return false
            return true
        }

        override fun hashCode(): Int {
            return messageDetails.hashCode()
        }

        override fun toString(): String {
            return "ActionInboxFragmentToInboxMessageDetailsFragment(messageDetails=" +
                    messageDetails + ")"
        }
    }
}
