/*
 * Writes a DeliveryMethod into an Android Parcel and reads it back field by field in one fixed
 * order. The nullable pickup timer uses a presence flag before its value. The help popover goes
 * through HelpPopover$$Parcelable with the same IdentityCollection. A method already seen in the
 * same parcel is written and restored by key only.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class DeliveryMethod$$Parcelable
    implements Parcelable, ParcelWrapper<DeliveryMethod>
{

    private DeliveryMethod deliveryMethod;
    /**
     * Android requires this static CREATOR; each call begins a new IdentityCollection.
     */
    public final static Parcelable.Creator<DeliveryMethod$$Parcelable> CREATOR = new Creator<DeliveryMethod$$Parcelable>() {


        @Override
        public DeliveryMethod$$Parcelable createFromParcel(Parcel parcel) {
            return new DeliveryMethod$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeliveryMethod$$Parcelable[] newArray(int size) {
            return new DeliveryMethod$$Parcelable[size] ;
        }

    }
    ;

    public DeliveryMethod$$Parcelable(DeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(deliveryMethod, parcel, i, new IdentityCollection());
    }

    public static void write(DeliveryMethod deliveryMethod, Parcel parcel, int i, IdentityCollection identityCollection) {
        // An instance already written is referenced by its identity key only
        int identity = identityCollection.getKey(deliveryMethod);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            identity = identityCollection.put(deliveryMethod);
            parcel.writeInt(identity);
        }
        // Read must take the values in this same order: label, timer flag and value, icon, bypass
        // flag, popover, type, phone flag.
        parcel.writeString(deliveryMethod.getUiLabel());
        // -1 marks a null value, 1 precedes a present one
        if (deliveryMethod .getPickupTimerMinutes() == null) {
            parcel.writeInt(-1);
        } else {
            // For example, 15 minutes writes 1 then 15, while null writes only -1, making the
            // stream one int shorter.
            parcel.writeInt(1);
            parcel.writeInt(deliveryMethod .getPickupTimerMinutes());
        }
        parcel.writeString(deliveryMethod.getUiIconUrl());
        parcel.writeString(deliveryMethod.getBypassTypeFlag());
        HelpPopover$$Parcelable.write(deliveryMethod.getHelpPopover(), parcel, i, identityCollection);
        parcel.writeString(deliveryMethod.getType());
        // True is stored as 1 and false as 0.
        parcel.writeInt(deliveryMethod.isPhoneRequired()?1 :0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeliveryMethod getParcel() {
        return deliveryMethod;
    }

    public static DeliveryMethod read(Parcel parcel, IdentityCollection identityCollection) {
        DeliveryMethod deliveryMethod;
        int i = parcel.readInt();
        // A repeated key returns the object already built. A key that is still reserved means a
        // reference loop, so the read throws.
        if (identityCollection.containsKey(i)) {
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeliveryMethod) identityCollection.get(i);
        }
        deliveryMethod = new DeliveryMethod();
        // The object is registered before the nested HelpPopover read and again under key i at the
        // end, so back-references resolve to this instance.
        int reservedId = identityCollection.reserve();
        identityCollection.put(reservedId, deliveryMethod);
        deliveryMethod.setUiLabel(parcel.readString());
        Integer integer;
        // Any negative flag means null and no value follows; a non-negative flag means the next
        // int is the minute count.
        if (parcel.readInt()< 0) {
            integer = null;
        } else {
            integer = parcel.readInt();
        }
        deliveryMethod.setPickupTimerMinutes(integer);
        deliveryMethod.setUiIconUrl(parcel.readString());
        deliveryMethod.setBypassTypeFlag(parcel.readString());
        deliveryMethod.setHelpPopover(HelpPopover$$Parcelable.read(parcel, identityCollection));
        deliveryMethod.setType(parcel.readString());
        // Only 1 reads as true.
        deliveryMethod.setPhoneRequired((parcel.readInt() == 1));
        identityCollection.put(i, deliveryMethod);
        return deliveryMethod;
    }

}
