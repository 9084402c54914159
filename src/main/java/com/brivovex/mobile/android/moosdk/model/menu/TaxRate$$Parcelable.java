/*
 * Writes a TaxRate into an Android Parcel and rebuilds it from one. The order is the identity int,
 * rate, receipt label, then the inherited message, and read must consume exactly that sequence.
 * IdentityCollection numbers each object once per pass so that a repeat is written as its number
 * alone. CREATOR and writeToParcel each open a fresh collection.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaxRate$$Parcelable
    implements Parcelable, ParcelWrapper<TaxRate>
{

    private TaxRate taxRate;
    public final static Parcelable.Creator<TaxRate$$Parcelable> CREATOR = new Creator<TaxRate$$Parcelable>() {

        public TaxRate$$Parcelable createFromParcel(Parcel parcel) {
            return new TaxRate$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TaxRate$$Parcelable[] newArray(int size) {
            return new TaxRate$$Parcelable[size] ;
        }

    };

    public TaxRate$$Parcelable(TaxRate taxRate) {
        this.taxRate = taxRate;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(taxRate, parcel, flags, new IdentityCollection());
    }

    /**
     * Only a TaxRate not yet in identityMap gets its fields written. If the same object is passed
     * twice with one shared collection, its fields go out once and the second call writes only the
     * number that put returned.
     */
    public static void write(TaxRate taxRate, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(taxRate);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(taxRate));
            parcel .writeString(taxRate .getRate());
            parcel .writeString(taxRate .getReceiptLabel());
            parcel .writeString(taxRate .getMessage());
        }
    }

    public int describeContents() {
        return  0;
    }

    public TaxRate getParcel() {
        return taxRate;
    }

    /**
     * Reads must follow write's order. All three values are plain strings, so swapping two
     * readString calls would put each string into the other field without any error.
     */
    public static TaxRate read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TaxRate) identityMap .get(identity));
        } else {
            // Reserving a number before the fields are read makes a self-reference found mid-read
            // hit isReserved and throw. The object then moves to its real identity once it is
            // complete.
            int tempIdentity = identityMap .reserve();
            TaxRate taxRate = new TaxRate ();
            identityMap .put(tempIdentity, taxRate);
            taxRate .setRate(parcel .readString());
            taxRate .setReceiptLabel(parcel .readString());
            taxRate .setMessage(parcel .readString());
            identityMap .put(identity, taxRate);
            return taxRate;
        }
    }

}
