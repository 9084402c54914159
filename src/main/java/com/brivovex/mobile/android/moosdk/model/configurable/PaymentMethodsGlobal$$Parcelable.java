/*
 * Moves a PaymentMethodsGlobal into an Android Parcel and back so it can travel as a Parcelable.
 * writeToParcel and CREATOR each start a fresh IdentityCollection for the static write and read
 * pair. The layout is an identity int, four booleans stored as ints 1 or 0 in the order rcr,
 * masterpass, applePay, androidPay, then a string count (-1 for null) followed by each string. The
 * read must consume exactly this sequence in this order.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethodsGlobal$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentMethodsGlobal>
{

    /**
     * The wrapped instance returned by getParcel and written by writeToParcel.
     */
    private PaymentMethodsGlobal paymentMethodsGlobal$$0;

    public PaymentMethodsGlobal$$Parcelable(PaymentMethodsGlobal paymentMethodsGlobal)
    {
        paymentMethodsGlobal$$0 = paymentMethodsGlobal;
    }

    @Override
    public PaymentMethodsGlobal getParcel()
    {
        return paymentMethodsGlobal$$0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(paymentMethodsGlobal$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The flags value i is accepted for the shared write signature, but nothing in this body uses
     * it.
     */
    public static void write(PaymentMethodsGlobal paymentMethodsGlobal, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // An instance already written is only referenced by its identity
        int existing = identitycollection.getKey(paymentMethodsGlobal);
        if (existing != -1)
        {
            parcel.writeInt(existing);
            return;
        }
        // The identity is written first so that read can check it before touching any field.
        int identity = identitycollection.put(paymentMethodsGlobal);
        parcel.writeInt(identity);
        // Each boolean becomes an int, 1 for true and 0 for false, and read turns only 1 back into
        // true.
        int rcr;
        if (paymentMethodsGlobal.isRcr())
            rcr = 1;
        else
            rcr = 0;
        parcel.writeInt(rcr);
        int masterpass;
        if (paymentMethodsGlobal.isMasterpass())
            masterpass = 1;
        else
            masterpass = 0;
        parcel.writeInt(masterpass);
        int applePay;
        if (paymentMethodsGlobal.isApplePay())
            applePay = 1;
        else
            applePay = 0;
        parcel.writeInt(applePay);
        int androidPay;
        if (paymentMethodsGlobal.isAndroidPay())
            androidPay = 1;
        else
            androidPay = 0;
        parcel.writeInt(androidPay);
        // -1 stands for a null list, while an empty list writes 0; a list of two tokens writes 2
        // followed by the two strings.
        if (paymentMethodsGlobal.getCreditcardBypassTokenized() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(paymentMethodsGlobal.getCreditcardBypassTokenized().size());
            for (String value : paymentMethodsGlobal.getCreditcardBypassTokenized())
            {
                // Elements go out with writeString one after another, in list order, with no
                // per-element marker.
                parcel.writeString(value);
            }
        }
    }

    /**
     * Returns the object already built for a repeated identity, otherwise reads the four flags and
     * the string list into a new instance.
     */
    public static PaymentMethodsGlobal read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        boolean known = identitycollection.containsKey(identity);
        if (known)
        {
            boolean reserved = identitycollection.isReserved(identity);
            // A still-reserved identity belongs to an object that is still being built, so the
            // read cannot return it and throws.
            if (reserved)
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            PaymentMethodsGlobal existing = (PaymentMethodsGlobal)identitycollection.get(identity);
            return existing;
        }
        // The new instance is put under a reserved key before its fields are read, and it is
        // stored under the parcel's identity at the end.
        int reservation = identitycollection.reserve();
        PaymentMethodsGlobal paymentmethodsglobal = new PaymentMethodsGlobal();
        identitycollection.put(reservation, paymentmethodsglobal);
        boolean rcr;
        boolean masterpass;
        boolean applePay;
        boolean androidPay;
        int size;
        ArrayList<String> list;
        // Any int other than 1 reads as false, and these four reads must stay in the same order as
        // the four writes.
        if (parcel.readInt() == 1)
            rcr = true;
        else
            rcr = false;
        paymentmethodsglobal.setRcr(rcr);
        if (parcel.readInt() == 1)
            masterpass = true;
        else
            masterpass = false;
        paymentmethodsglobal.setMasterpass(masterpass);
        if (parcel.readInt() == 1)
            applePay = true;
        else
            applePay = false;
        paymentmethodsglobal.setApplePay(applePay);
        if (parcel.readInt() == 1)
            androidPay = true;
        else
            androidPay = false;
        paymentmethodsglobal.setAndroidPay(androidPay);
        size = parcel.readInt();
        // A negative count rebuilds a null list, and 0 rebuilds an empty one.
        if (size < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
            {
                String s = parcel.readString();
                list.add(s);
            }

        }
        paymentmethodsglobal.setCreditcardBypassTokenized(list);
        // Later records in the same parcel that carry this identity will now resolve to this
        // instance.
        identitycollection.put(identity, paymentmethodsglobal);
        return paymentmethodsglobal;
    }

    /**
     * Every rebuild starts its own IdentityCollection, so identities only have meaning within one
     * parcel record.
     */
    public static final android.os.Parcelable.Creator<PaymentMethodsGlobal$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PaymentMethodsGlobal$$Parcelable>() {

        @Override
        public PaymentMethodsGlobal$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PaymentMethodsGlobal$$Parcelable(PaymentMethodsGlobal$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentMethodsGlobal$$Parcelable[] newArray(int i)
        {
            // Returns an array of the given length filled with nulls.
            return new PaymentMethodsGlobal$$Parcelable[i];
        }

    };

}
