/*
 * Writes a Topping into an Android Parcel and rebuilds it, covering its own price and the fields
 * it inherits from Side. The order is the identity int, price, unit of measurement, quantity,
 * name, id, then message, and read must consume exactly that sequence. IdentityCollection numbers
 * objects within one pass so a repeated reference is written as its number alone. CREATOR and
 * writeToParcel each start a fresh collection.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topping$$Parcelable
    implements Parcelable, ParcelWrapper<Topping>
{

    private Topping topping;
    public final static Parcelable.Creator<Topping$$Parcelable> CREATOR = new Creator<Topping$$Parcelable>() {

        public Topping$$Parcelable createFromParcel(Parcel parcel) {
            return new Topping$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Topping$$Parcelable[] newArray(int size) {
            return new Topping$$Parcelable[size] ;
        }

    };

    public Topping$$Parcelable(Topping topping) {
        this.topping = topping;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(topping, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes every Topping field here instead of calling Side$$Parcelable.write, which writes no
     * price and whose read builds a plain Side.
     */
    public static void write(Topping topping, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(topping);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(topping));
            parcel .writeString(topping .getPrice());
            parcel .writeString(topping .getUnitOfMeasurement());
            parcel .writeString(topping .getQuantity());
            parcel .writeString(topping .getName());
            parcel .writeInt(topping .getId());
            parcel .writeString(topping .getMessage());
        }
    }

    public int describeContents() {
        return  0;
    }

    public Topping getParcel() {
        return topping;
    }

    /**
     * For an identity already in the collection, returns the same Topping instance, so shared
     * references come back shared.
     */
    public static Topping read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Topping) identityMap .get(identity));
        } else {
            // The reserved number marks the object as under construction. A reference to it found
            // before its fields are set hits isReserved and throws instead of recursing.
            int tempIdentity = identityMap .reserve();
            // Builds a Topping, so the inherited setters below fill the Side part of this same
            // object.
            Topping topping = new Topping ();
            identityMap .put(tempIdentity, topping);
            topping .setPrice(parcel .readString());
            topping .setUnitOfMeasurement(parcel .readString());
            topping .setQuantity(parcel .readString());
            topping .setName(parcel .readString());
            // id is the only int in the sequence; it is read with readInt to match the writeInt in
            // write.
            topping .setId(parcel .readInt());
            topping .setMessage(parcel .readString());
            // Re-stored under the identity that was written, so later back-references in this pass
            // resolve to it.
            identityMap .put(identity, topping);
            return topping;
        }
    }

}
