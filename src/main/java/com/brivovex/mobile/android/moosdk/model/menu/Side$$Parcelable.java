/*
 * Writes a Side into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that an object already seen in a pass is written as its number alone.
 * write and read must handle the same values in the same order: the identity int, unit of
 * measurement, quantity, name, id, then the inherited message. CREATOR starts each top-level read
 * with a fresh collection, and writeToParcel does the same for each write, so identity numbers
 * only mean something within one pass.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Side$$Parcelable
    implements Parcelable, ParcelWrapper<Side>
{

    private Side side;
    public final static Parcelable.Creator<Side$$Parcelable> CREATOR = new Creator<Side$$Parcelable>() {

        public Side$$Parcelable createFromParcel(Parcel parcel) {
            return new Side$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Required by the Parcelable.Creator contract; the array comes back filled with nulls.
        public Side$$Parcelable[] newArray(int size) {
            return new Side$$Parcelable[size] ;
        }

    };

    public Side$$Parcelable(Side side) {
        this.side = side;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(side, parcel, flags, new IdentityCollection());
    }

    /**
     * A key of -1 means this Side has not been written in this pass. put assigns its number, which
     * goes out ahead of the fields so that read can tell a new object from a back-reference.
     */
    public static void write(Side side, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(side);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(side));
            parcel .writeString(side .getUnitOfMeasurement());
            parcel .writeString(side .getQuantity());
            parcel .writeString(side .getName());
            parcel .writeInt(side .getId());
            parcel .writeString(side .getMessage());
        }
    }

    /**
     * A value of 0 declares no special contents such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public Side getParcel() {
        return side;
    }

    /**
     * Returns the Side already built for a repeated identity, or builds a new one from the next
     * values in the parcel.
     */
    public static Side read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Side) identityMap .get(identity));
        } else {
            // The new object is stored under a reserved number first. A reference to it met while
            // its fields are still being read hits isReserved and throws instead of looping. Once
            // every field is read, it is stored under its real identity.
            int tempIdentity = identityMap .reserve();
            // This is always a plain Side, because the stream records no subclass.
            Side side = new Side ();
            identityMap .put(tempIdentity, side);
            side .setUnitOfMeasurement(parcel .readString());
            side .setQuantity(parcel .readString());
            side .setName(parcel .readString());
            side .setId(parcel .readInt());
            side .setMessage(parcel .readString());
            identityMap .put(identity, side);
            return side;
        }
    }

}
