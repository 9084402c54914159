/*
 * Serialises a Customizations configuration into an Android Parcel and rebuilds it. Scalar fields
 * are written directly, while Search, PaymentMethodsGlobal, DeliveryMethod and Home go to their
 * own parcel helpers with one shared IdentityCollection. Collections are written as a size
 * followed by their items, with -1 standing for a null collection. Read mirrors write step for
 * step, so the two must change together. CREATOR and writeToParcel are the entry points, each
 * starting a new collection.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Customizations$$Parcelable
    implements Parcelable, ParcelWrapper<Customizations>
{

    private Customizations customizations;
    /**
     * Android finds this static field to recreate the wrapper. The fresh IdentityCollection per
     * call limits shared references to one parcel.
     */
    public final static Parcelable.Creator<Customizations$$Parcelable> CREATOR = new Creator<Customizations$$Parcelable>() {


        @Override
        public Customizations$$Parcelable createFromParcel(Parcel parcel) {
            return new Customizations$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Customizations$$Parcelable[] newArray(int size) {
            return new Customizations$$Parcelable[size] ;
        }

    }
    ;

    public Customizations$$Parcelable(Customizations customizations) {
        this.customizations = customizations;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(customizations, parcel, i, new IdentityCollection());
    }

    public static void write(Customizations customizations, Parcel parcel, int i, IdentityCollection identityCollection) {
        // An instance already written is referenced by its identity key only
        int identity = identityCollection.getKey(customizations);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        } else {
            identity = identityCollection.put(customizations);
            parcel.writeInt(identity);
        }
        // The order of writes here fixes the parcel layout, and read consumes exactly the same
        // sequence.
        parcel.writeString(customizations.getSecondaryTint());
        Search$$Parcelable.write(customizations.getSearch(), parcel, i, identityCollection);
        parcel.writeString(customizations.getSchemaVersion());
        // A null map writes -1 and an empty one writes 0, so read can restore null and empty
        // separately. A map with two entries writes 2, then key, value, key, value.
        if (customizations.getStrings() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(customizations.getStrings().size());
            for (java.util.Map.Entry<String, String> entry: customizations.getStrings().entrySet()) {
                parcel.writeString(entry .getKey());
                parcel.writeString(entry .getValue());
            }
        }
        PaymentMethodsGlobal$$Parcelable.write(customizations.getPaymentMethodsGlobal(), parcel, i, identityCollection);
        parcel.writeString(customizations.getPrimaryTint());
        // Booleans are written as 1 for true and 0 for false.
        parcel.writeInt(customizations.isServiceOn()?1 :0);
        parcel.writeString(customizations.getDeliveryMethodDefault());
        parcel.writeInt(customizations.isAlcoholServiceOn()?1 :0);
        // Uses the same size prefix as the strings map. Each DeliveryMethod writes its own
        // identity key first, so a method repeated in the list is stored once and afterwards
        // appears only as its key.
        if (customizations.getDeliveryMethods() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(customizations.getDeliveryMethods().size());
            for (DeliveryMethod deliveryMethod: customizations.getDeliveryMethods()) {
                DeliveryMethod$$Parcelable.write(deliveryMethod, parcel, i, identityCollection);
            }
        }
        Home$$Parcelable.write(customizations.getHome(), parcel, i, identityCollection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Customizations getParcel() {
        return customizations;
    }

    public static Customizations read(Parcel parcel, IdentityCollection identityCollection) {
        Customizations customizations;
        int i = parcel.readInt();
        // An existing key returns the instance already built in this parcel. A key that is only
        // reserved signals a reference loop, and the read aborts with an exception.
        if (identityCollection.containsKey(i)) {
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Customizations) identityCollection.get(i);
        }
        customizations = new Customizations();
        // The new object is registered before the nested reads and again under key i, so
        // back-references to it resolve to this same instance.
        int reservedId = identityCollection.reserve();
        identityCollection.put(reservedId, customizations);
        customizations.setSecondaryTint(parcel.readString());
        customizations.setSearch(Search$$Parcelable.read(parcel, identityCollection));
        customizations.setSchemaVersion(parcel.readString());
        int stringsSize = parcel.readInt();
        Map<String, String> strings;
        // Any negative size restores null, and a size of 0 gives an empty HashMap. Entries are
        // read in write order, but the resulting HashMap does not keep that order.
        if (stringsSize < 0) {
            strings = null;
        } else {
            strings = new HashMap<String, String>(stringsSize);
            for (int index = 0; index < stringsSize; index ++) {
                String key = parcel.readString();
                String value = parcel.readString();
                strings .put(key, value);
            }
        }
        customizations.setStrings(strings);
        customizations.setPaymentMethodsGlobal(PaymentMethodsGlobal$$Parcelable.read(parcel, identityCollection));
        customizations.setPrimaryTint(parcel.readString());
        customizations.setServiceOn((parcel.readInt() == 1));
        customizations.setDeliveryMethodDefault(parcel.readString());
        customizations.setAlcoholServiceOn((parcel.readInt() == 1));
        int deliveryMethodsSize = parcel.readInt();
        List<DeliveryMethod> deliveryMethods;
        // Follows the same rule as the map: a negative size gives null. Otherwise the list is
        // filled in stream order, so list order survives the round trip.
        if (deliveryMethodsSize < 0) {
            deliveryMethods = null;
        } else {
            deliveryMethods = new ArrayList<DeliveryMethod>(deliveryMethodsSize);
            for (int index = 0; index < deliveryMethodsSize; index ++) {
                DeliveryMethod deliveryMethod = DeliveryMethod$$Parcelable.read(parcel, identityCollection);
                deliveryMethods .add(deliveryMethod);
            }
        }
        customizations.setDeliveryMethods(deliveryMethods);
        customizations.setHome(Home$$Parcelable.read(parcel, identityCollection));
        identityCollection.put(i, customizations);
        return customizations;
    }

}
