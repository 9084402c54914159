/*
 * Wraps the field-less Endpoints for passing through an Android Parcel. Because Endpoints holds no
 * state, write emits only an identity key. read rebuilds an empty Endpoints, or returns the
 * instance already read under that key. Program$$Parcelable calls both static methods with its own
 * IdentityCollection, so an Endpoints shared by several Programs in one graph comes back as one
 * instance.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import android.os.Parcel;
import android.os.Parcelable;

public class Endpoints$$Parcelable
    implements Parcelable , org.parceler.ParcelWrapper<Endpoints> {

    private Endpoints endpoints;

    public Endpoints$$Parcelable(Endpoints endpoints) {
        this.endpoints = endpoints;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(endpoints, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Endpoints endpoints, Parcel parcel, int flags, org.parceler.IdentityCollection identities) {
        int identity = identities.getKey(endpoints);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key alone is the whole record, with nothing after it in either branch, so read
            // must consume exactly one int.
            parcel.writeInt(identities.put(endpoints));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Endpoints getParcel() {
        return endpoints;
    }

    /**
     * Android looks up this field by name when unmarshalling; each call starts its own identity
     * collection.
     */
    public static final Creator<Endpoints$$Parcelable> CREATOR = new Creator<Endpoints$$Parcelable>() {
        @Override
        public Endpoints$$Parcelable createFromParcel(Parcel parcel) {
            return new Endpoints$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Endpoints$$Parcelable[] newArray(int size) {
            return new Endpoints$$Parcelable[size];
        }
    };

    public static Endpoints read(Parcel parcel, org.parceler.IdentityCollection identities) {
        Endpoints endpoints;
        int i = parcel.readInt();
        // A repeated key returns the earlier Endpoints; a reserved one means a read still in
        // progress and raises the loop exception.
        if (identities.containsKey(i))
            if (identities.isReserved(i))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else return (Endpoints) identities.get(i);
        else {
            // With no fields to read, the instance is complete as soon as it is registered under
            // both the reserved key and the parcel's key.
            int x = identities.reserve();
            endpoints = new Endpoints();
            identities.put(x, endpoints);
            identities.put(i, endpoints);
        }
        return endpoints;
    }
}
