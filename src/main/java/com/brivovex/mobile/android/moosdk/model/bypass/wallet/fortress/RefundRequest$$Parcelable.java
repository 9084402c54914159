/*
 * Flattens a RefundRequest into an Android Parcel and rebuilds it from four string fields kept in
 * a fixed order. The static write and read methods share an IdentityCollection, so a request met
 * twice in one parcel is written once and later only as a key. On reading, such a request is
 * restored as one instance. writeToParcel and CREATOR each start a fresh collection.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet.fortress;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class RefundRequest$$Parcelable
    implements Parcelable, ParcelWrapper<RefundRequest>
{

    private RefundRequest refundRequest;
    /**
     * Android requires this static CREATOR to recreate the wrapper from a parcel; each call begins
     * with a new IdentityCollection.
     */
    public final static Parcelable.Creator<RefundRequest$$Parcelable> CREATOR = new Creator<RefundRequest$$Parcelable>() {


        @Override
        public RefundRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new RefundRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RefundRequest$$Parcelable[] newArray(int size) {
            return new RefundRequest$$Parcelable[size] ;
        }

    }
    ;

    public RefundRequest$$Parcelable(RefundRequest refundRequest) {
        this.refundRequest = refundRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(refundRequest, parcel, i, new IdentityCollection());
    }

    public static void write(RefundRequest refundRequest, Parcel parcel, int i, IdentityCollection identityCollection) {
        // An instance already written is referenced by its identity key only
        int identity = identityCollection.getKey(refundRequest);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            identity = identityCollection.put(refundRequest);
            parcel.writeInt(identity);
        }
        // The amount travels as a string, as getAmount returns it. Read must take the four strings
        // back in exactly this order, or values land in the wrong fields.
        parcel.writeString(refundRequest.getOriginalUuid());
        parcel.writeString(refundRequest.getAmount());
        parcel.writeString(refundRequest.getAvailableSystemId());
        parcel.writeString(refundRequest.getAccountNumber());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RefundRequest getParcel() {
        return refundRequest;
    }

    public static RefundRequest read(Parcel parcel, IdentityCollection identityCollection) {
        RefundRequest refundRequest;
        int i = parcel.readInt();
        // A known key returns the earlier instance. A key that is still only reserved belongs to
        // an unfinished read, so the method throws instead of returning it.
        if (identityCollection.containsKey(i)) {
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RefundRequest) identityCollection.get(i);
        }
        // The new object is registered before its fields are read, and again under the stream key
        // i at the end, so later references to i resolve to it.
        refundRequest = new RefundRequest();
        int reservedId = identityCollection.reserve();
        identityCollection.put(reservedId, refundRequest);
        refundRequest.setOriginalUuid(parcel.readString());
        refundRequest.setAmount(parcel.readString());
        refundRequest.setAvailableSystemId(parcel.readString());
        refundRequest.setAccountNumber(parcel.readString());
        identityCollection.put(i, refundRequest);
        return refundRequest;
    }

}
