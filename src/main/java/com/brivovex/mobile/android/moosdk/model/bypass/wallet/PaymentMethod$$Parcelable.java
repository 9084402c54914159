/*
 * Converts a PaymentMethod to and from an Android Parcel by writing its fields in a fixed order
 * and reading them back in that same order. The static write and read methods share an
 * IdentityCollection. An object met twice in one parcel is therefore stored once and restored as
 * one shared instance. Nested Balance data goes through Balance$$Parcelable with the same
 * collection. The wrapper instance and CREATOR are the entry points Android calls, and each starts
 * a fresh collection.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.moosdk.model.fortress.Balance$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PaymentMethod$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentMethod>
{

    /**
     * This is the wrapped object: getParcel returns it unchanged, and writeToParcel serialises it.
     */
    private PaymentMethod paymentMethod;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper. Each createFromParcel
     * call uses a new IdentityCollection, so shared identities hold only within one parcel.
     */
    public final static Parcelable.Creator<PaymentMethod$$Parcelable> CREATOR = new Creator<PaymentMethod$$Parcelable>() {


        @Override
        public PaymentMethod$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentMethod$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentMethod$$Parcelable[] newArray(int size) {
            return new PaymentMethod$$Parcelable[size] ;
        }

    }
    ;

    public PaymentMethod$$Parcelable(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(paymentMethod, parcel, i, new IdentityCollection());
    }

    public static void write(PaymentMethod paymentMethod, Parcel parcel, int i, IdentityCollection identityCollection) {
        // An instance already written is referenced by its identity key only
        int identity = identityCollection.getKey(paymentMethod);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            identity = identityCollection.put(paymentMethod);
            parcel.writeInt(identity);
        }
        // The order of the writes below is the parcel format. Read must consume the same values in
        // the same order, so adding, removing or moving a field means changing both methods
        // together.
        parcel.writeString(paymentMethod.getPaymentUuid());
        parcel.writeString(paymentMethod.getIpid());
        Balance$$Parcelable.write(paymentMethod.getBalance(), parcel, i, identityCollection);
        parcel.writeString(paymentMethod.getProgramName());
        parcel.writeString(paymentMethod.getTeamId());
        parcel.writeString(paymentMethod.getProgramLogo());
        parcel.writeString(paymentMethod.getUserId());
        parcel.writeString(paymentMethod.getProgramId());
        parcel.writeInt(paymentMethod.getLast4());
        parcel.writeInt(paymentMethod.getMonth());
        parcel.writeInt(paymentMethod.getYear());
        parcel.writeInt(paymentMethod.getVenueId());
        parcel.writeString(paymentMethod.getUserUuid());
        parcel.writeString(paymentMethod.getCardType());
        parcel.writeString(paymentMethod.getUuid());
        // The boolean is stored as an int: true becomes 1 and false becomes 0.
        parcel.writeInt(paymentMethod.isSelected() ? 1 : 0);
        parcel.writeString(paymentMethod.getToken());
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public PaymentMethod getParcel() {
        return paymentMethod;
    }

    public static PaymentMethod read(Parcel parcel, IdentityCollection identityCollection) {
        PaymentMethod paymentMethod;
        int i = parcel.readInt();
        // A key already seen means this object was read earlier in the same parcel, so the
        // existing instance is returned instead of reading its fields again.
        if (identityCollection.containsKey(i)) {
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PaymentMethod) identityCollection.get(i);
        }
        // The instance is registered before its fields are read, so it is already in the
        // collection during the nested Balance read. Once complete, it is stored again under the
        // stream key i so later references to i resolve to it.
        paymentMethod = new PaymentMethod();
        int reservedId = identityCollection.reserve();
        identityCollection.put(reservedId, paymentMethod);
        paymentMethod.setPaymentUuid(parcel.readString());
        paymentMethod.setIpid(parcel.readString());
        paymentMethod.setBalance(Balance$$Parcelable.read(parcel, identityCollection));
        paymentMethod.setProgramName(parcel.readString());
        paymentMethod.setTeamId(parcel.readString());
        paymentMethod.setProgramLogo(parcel.readString());
        paymentMethod.setUserId(parcel.readString());
        paymentMethod.setProgramId(parcel.readString());
        paymentMethod.setLast4(parcel.readInt());
        paymentMethod.setMonth(parcel.readInt());
        paymentMethod.setYear(parcel.readInt());
        paymentMethod.setVenueId(parcel.readInt());
        paymentMethod.setUserUuid(parcel.readString());
        paymentMethod.setCardType(parcel.readString());
        paymentMethod.setUuid(parcel.readString());
        // Only the int 1 gives true; any other value, such as 0, gives false.
        paymentMethod.setSelected((parcel.readInt() == 1));
        paymentMethod.setToken(parcel.readString());
        identityCollection.put(i, paymentMethod);
        return paymentMethod;
    }

}
