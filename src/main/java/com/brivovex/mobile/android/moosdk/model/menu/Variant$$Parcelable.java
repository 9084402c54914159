/*
 * Writes a Variant into an Android Parcel and rebuilds it, including its map of string values.
 * After the identity int come item id, sale price, the map, plu, cost price, upc, id, position,
 * sku and message, and read consumes exactly that sequence. The map goes out as a count followed
 * by key and value pairs. IdentityCollection numbers each object once per pass, and CREATOR and
 * writeToParcel each open a fresh collection.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Variant$$Parcelable
    implements Parcelable, ParcelWrapper<Variant>
{

    private Variant variant;
    public final static Parcelable.Creator<Variant$$Parcelable> CREATOR = new Creator<Variant$$Parcelable>() {

        public Variant$$Parcelable createFromParcel(Parcel parcel) {
            return new Variant$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Variant$$Parcelable[] newArray(int size) {
            return new Variant$$Parcelable[size] ;
        }

    };

    public Variant$$Parcelable(Variant variant) {
        this.variant = variant;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(variant, parcel, flags, new IdentityCollection());
    }

    public static void write(Variant variant, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(variant);
        // A Variant already numbered in this pass is written as its identity alone, with no
        // fields.
        if (identity !=  - 1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(variant));
            parcel .writeInt(variant .getItemId());
            parcel .writeString(variant .getSalePrice());
            // -1 marks a null map. An empty map writes 0, so read gets back an empty HashMap
            // rather than null. For example, {"size"="L"} writes 1, then "size", then "L".
            if (variant .getValues() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(variant .getValues().size());
                // Entries go out in the map's own iteration order. read puts them into a HashMap,
                // so the order carries no meaning.
                for (Map.Entry<String, String> entry : variant .getValues().entrySet()) {
                    parcel .writeString(entry .getKey());
                    parcel .writeString(entry .getValue());
                }
            }
            parcel .writeString(variant .getPlu());
            parcel .writeString(variant .getCostPrice());
            parcel .writeString(variant .getUpc());
            parcel .writeInt(variant .getId());
            parcel .writeString(variant .getPosition());
            parcel .writeString(variant .getSku());
            parcel .writeString(variant .getMessage());
        }
    }

    public int describeContents() {
        return  0;
    }

    public Variant getParcel() {
        return variant;
    }

    public static Variant read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Variant) identityMap .get(identity));
        } else {
            // A reserved number is stored first, so a reference to this Variant found while its
            // fields are being read throws instead of looping. The real identity is stored once
            // the object is complete.
            int tempIdentity = identityMap .reserve();
            Variant variant = new Variant ();
            identityMap .put(tempIdentity, variant);
            variant .setItemId(parcel .readInt());
            variant .setSalePrice(parcel .readString());
            int length = parcel .readInt();
            // A negative length marks a null map
            Map<String, String> map = ((length < 0)?null:new HashMap<String, String> (length));
            // When length is -1 the loop body never runs, so the null map is never touched. When
            // length is n, it reads n key and value pairs, and a repeated key would keep the later
            // value.
            for (int i = 0; i < length; i ++) {
                String key = parcel .readString();
                String value = parcel .readString();
                map .put(key, value);
            }
            // Hands over the newly built map itself, or null.
            variant .setValues(map);
            variant .setPlu(parcel .readString());
            variant .setCostPrice(parcel .readString());
            variant .setUpc(parcel .readString());
            variant .setId(parcel .readInt());
            variant .setPosition(parcel .readString());
            variant .setSku(parcel .readString());
            variant .setMessage(parcel .readString());
            identityMap .put(identity, variant);
            return variant;
        }
    }

}
