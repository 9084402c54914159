/*
 * Carries one game-list row's display and ticketing data across an Android Parcel.
 * fromGameListItemData builds it from a GameListItem. writeToParcel flattens the fields in
 * declaration order, and CREATOR's createFromParcel reads them back in exactly that order. Any
 * field that is added, removed or reordered must change both methods together. Booleans travel as
 * ints, the nullable enablePurchase adds a presence int, and promotionList travels as a
 * Serializable.
 */
package com.brivovex.mobile.android.ballpark.ui.game

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.list.GameListItem
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionList

/**
 * Keeps the class and its CREATOR field from being stripped or renamed by code shrinking, since
 * the Parcelable machinery finds CREATOR reflectively by name.
 */
@Keep
data class GameListItemDataParcel(
    val showDateFlag: Boolean,
    val gameTimeLocalStr: String,
    val dayOfWeek: String,
    val dayOfMonth: String,
    val month: String,
    val monthYear: String,
    val venueName: String,
    val awayTeamName: String,
    val homeTeamName: String,
    val gameTime: String,
    val gameDescription: String,
    val awayTeamLogoResId: Int,
    val homeTeamLogoResId: Int,
    val promotions: String?,
    val homeTeamId: String,
    val nge: Boolean,
    val ticketCountDisplayString: String?,
    val eventId: String?,
    val enablePurchase: Boolean?,
    val tlinkURL: String?,
    val trackContextData: String?,
    val venueId : String?,
    val providerId :String?,
    val promotionList : PromotionList?
): Parcelable {
    /**
     * Zero declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as ints, true as 1 and false as 0; the reader treats any nonzero
        // value as true.
        out.writeInt(if (showDateFlag) 1 else 0)
        out.writeString(gameTimeLocalStr)
        out.writeString(dayOfWeek)
        out.writeString(dayOfMonth)
        out.writeString(month)
        out.writeString(monthYear)
        out.writeString(venueName)
        out.writeString(awayTeamName)
        out.writeString(homeTeamName)
        out.writeString(gameTime)
        out.writeString(gameDescription)
        out.writeInt(awayTeamLogoResId)
        out.writeInt(homeTeamLogoResId)
        // A nullable string written with writeString reads back as null, so the reader keeps it
        // nullable.
        out.writeString(promotions)
        out.writeString(homeTeamId)
        out.writeInt(if (nge) 1 else 0)
        out.writeString(ticketCountDisplayString)
        out.writeString(eventId)
        // Nullable flag: a presence marker, followed by the value when present
        enablePurchase?.let {
            out.writeInt(1)
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes a single
            // 0, so the reader consumes one or two ints.
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        out.writeString(tlinkURL)
        out.writeString(trackContextData)
        out.writeString(venueId)
        out.writeString(providerId)
        // Written last, so it is read last; a null list reads back as null.
        out.writeSerializable(promotionList)
    }

    companion object GameListItemDataFactory {
        /**
         * Exposes CREATOR as a static field on the outer class, which is where Parcelable requires
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GameListItemDataParcel> = object : Parcelable.Creator<GameListItemDataParcel> {
            override fun createFromParcel(parcel: Parcel): GameListItemDataParcel {
                // Arguments are positional and must follow writeToParcel's order; each !! read
                // throws NullPointerException if that non-null field was written as null.
                return GameListItemDataParcel(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        // A 0 marker means enablePurchase was null and no second int follows.
                        null
                    } else {
                        // A 1 marker means a second int holds the value.
                        parcel.readInt() != 0
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as PromotionList?
                )
            }

            override fun newArray(size: Int): Array<GameListItemDataParcel?> {
                // Parcel uses this to allocate typed arrays when reading lists or arrays of this
                // class.
                return arrayOfNulls(size)
            }
        }

        /**
         * Arguments are passed by name, so their order here is free, unlike in createFromParcel;
         * showDateFlag is taken from isSelected().
         */
        fun fromGameListItemData(gameListItemData: GameListItem) =
            GameListItemDataParcel(
                showDateFlag =  gameListItemData.isSelected(),
                gameTimeLocalStr =  gameListItemData.gameTimeLocalStr,
                dayOfWeek =  gameListItemData.dayOfWeek,
                dayOfMonth =  gameListItemData.dayOfMonth,
                month =  gameListItemData.month,
                monthYear = gameListItemData.monthYear,
                venueName =  gameListItemData.venueName,
                awayTeamName =  gameListItemData.awayTeamName,
                homeTeamName =  gameListItemData.homeTeamName,
                gameTime =  gameListItemData.gameTime,
                gameDescription =  gameListItemData.gameDescription,
                awayTeamLogoResId = gameListItemData.awayTeamLogoResId,
                homeTeamLogoResId = gameListItemData.homeTeamLogoResId,
                promotions =  gameListItemData.promotions,
                homeTeamId =  gameListItemData.homeTeamId,
                nge =  gameListItemData.nge,
                ticketCountDisplayString = gameListItemData.ticketCountDisplayString,
                eventId = gameListItemData.venueAddress,
                enablePurchase = gameListItemData.enablePurchase,
                tlinkURL = gameListItemData.tlinkURL,
                trackContextData = gameListItemData.awayTeamAbbr,
                venueId = gameListItemData.homeTeamAbbr,
                providerId = gameListItemData.ticketStatus,
                promotionList = gameListItemData.promotionList
            )
    }
}
