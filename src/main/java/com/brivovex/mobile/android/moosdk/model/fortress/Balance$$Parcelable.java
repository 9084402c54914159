/*
 * Wraps a Balance so Android can pass it through a Parcel. write emits an identity key from an
 * IdentityCollection and, for an instance not yet seen, its five strings. read reverses this and
 * returns the already built instance when a key repeats. Both static methods take the collection
 * from the caller, so enclosing wrappers can share one collection across a whole object graph,
 * while writeToParcel and CREATOR each start a fresh one.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import android.os.Parcel;
import android.os.Parcelable;

public class Balance$$Parcelable
    implements Parcelable , org.parceler.ParcelWrapper<Balance> {

    /**
     * The wrapped instance, set once by the constructor and handed back unchanged by getParcel.
     */
    private Balance balance;

    public Balance$$Parcelable(Balance balance) {
        this.balance = balance;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per top-level write means shared-instance detection covers only the
        // object graph written by this one call.
        write(balance, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Balance balance, Parcel parcel, int flags, org.parceler.IdentityCollection identities) {
        int identity = identities.getKey(balance);
        // The five fields follow the leading int only when getKey returned -1. Otherwise the int is
        // written alone.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and its returned key is written, so a later write of the
            // same object with this collection emits only that key.
            parcel.writeInt(identities.put(balance));
            // The order of these strings (type, value, display, label, last modified) differs from
            // the field order in Balance. It must match the setter order in read exactly, or
            // values land in the wrong fields.
            parcel.writeString(balance.getBalanceType());
            parcel.writeString(balance.getBalanceValue());
            parcel.writeString(balance.getBalanceDisplay());
            parcel.writeString(balance.getBalanceLabel());
            parcel.writeString(balance.getBalanceLastServerModified());
        }
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public com.brivovex.mobile.android.moosdk.model.fortress.Balance getParcel() {
        return balance;
    }

    /**
     * Android finds this public static field by name to rebuild the wrapper from a Parcel; it
     * reads with a fresh collection, matching writeToParcel.
     */
    public static final Creator<Balance$$Parcelable> CREATOR = new Creator<Balance$$Parcelable>() {
        @Override
        public Balance$$Parcelable createFromParcel(Parcel parcel) {
            return new Balance$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Balance$$Parcelable[] newArray(int size) {
            return new Balance$$Parcelable[size];
        }
    };

    public static com.brivovex.mobile.android.moosdk.model.fortress.Balance read(Parcel parcel, org.parceler.IdentityCollection identities) {
        com.brivovex.mobile.android.moosdk.model.fortress.Balance balance;
        int i = parcel.readInt();
        // A known key means this object was already met in this graph. A reserved key means its
        // read has not finished, which is treated as a loop and stops with an exception. Otherwise
        // the earlier instance is returned, so shared references stay one object.
        if (identities.containsKey(i))
            if (identities.isReserved(i))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else return (com.brivovex.mobile.android.moosdk.model.fortress.Balance) identities.get(i);
        else {
            // The new instance is registered under a freshly reserved key before its strings are
            // read, and under the parcel's key i only after all five are read.
            int x = identities.reserve();
            balance = new com.brivovex.mobile.android.moosdk.model.fortress.Balance();
            identities.put(x, balance);
            balance.setBalanceType(parcel.readString());
            balance.setBalanceValue(parcel.readString());
            balance.setBalanceDisplay(parcel.readString());
            balance.setBalanceLabel(parcel.readString());
            balance.setBalanceLastServerModified(parcel.readString());
            identities.put(i, balance);
        }
        return balance;
    }
}
