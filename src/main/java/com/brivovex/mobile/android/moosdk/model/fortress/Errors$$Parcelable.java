/*
 * Wraps an Errors so it can travel through an Android Parcel. write emits an identity key and, the
 * first time it sees the instance, its single fprt string. read consumes the key and returns the
 * earlier instance for a repeated key; otherwise it builds a new Errors and fills fprt. The static
 * methods take the IdentityCollection from the caller, while writeToParcel and CREATOR each create
 * a fresh one per top-level call.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import android.os.Parcel;
import android.os.Parcelable;

public class Errors$$Parcelable
    implements Parcelable , org.parceler.ParcelWrapper<Errors> {

    private Errors errors;

    public Errors$$Parcelable(Errors errors) {
        this.errors = errors;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(errors, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Errors errors, Parcel parcel, int flags, org.parceler.IdentityCollection identities) {
        int identity = identities.getKey(errors);
        // A key already in the collection means this instance was written earlier in the same
        // graph, so only the key goes out.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identities.put(errors));
            // This is the only string in the record, and read restores it with one readString, so
            // a new field must take the same position on both sides.
            parcel.writeString(errors.getFprt());
        }
    }

    @Override
    public int describeContents() {
        // 0 means there are no file descriptors among the contents.
        return 0;
    }

    @Override
    public com.brivovex.mobile.android.moosdk.model.fortress.Errors getParcel() {
        return errors;
    }

    public static final Creator<Errors$$Parcelable> CREATOR = new Creator<Errors$$Parcelable>() {
        @Override
        public Errors$$Parcelable createFromParcel(Parcel parcel) {
            return new Errors$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Errors$$Parcelable[] newArray(int size) {
            return new Errors$$Parcelable[size];
        }
    };

    public static com.brivovex.mobile.android.moosdk.model.fortress.Errors read(Parcel parcel, org.parceler.IdentityCollection identities) {
        com.brivovex.mobile.android.moosdk.model.fortress.Errors errors;
        int i = parcel.readInt();
        // A reserved key belongs to an object whose read has not finished, so read throws instead
        // of returning it.
        if (identities.containsKey(i))
            if (identities.isReserved(i))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else return (com.brivovex.mobile.android.moosdk.model.fortress.Errors) identities.get(i);
        else {
            // The new Errors is registered under a reserved key before fprt is read, and under the
            // parcel's key i once filled.
            int x = identities.reserve();
            errors = new com.brivovex.mobile.android.moosdk.model.fortress.Errors();
            identities.put(x, errors);
            errors.setFprt(parcel.readString());
            identities.put(i, errors);
        }
        return errors;
    }
}
