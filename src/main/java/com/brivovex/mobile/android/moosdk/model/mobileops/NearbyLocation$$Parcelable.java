/*
 * Flattens a NearbyLocation into an Android Parcel and rebuilds it from one, wrapping it as a
 * Parcelable. write and read each handle one instance against an IdentityCollection. write emits
 * an int id, then, only the first time that instance is seen in the map, its fields in a fixed
 * order. read consumes the id and either returns the instance already rebuilt under it or builds a
 * new one from the same field order. writeToParcel and CREATOR start a fresh map, while
 * NearbyLocations$$Parcelable passes one shared map so a repeated instance is written in full
 * once.
 */
package com.brivovex.mobile.android.moosdk.model.mobileops;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NearbyLocation$$Parcelable
    implements Parcelable, ParcelWrapper<NearbyLocation>
{

    /**
     * The wrapped instance: writeToParcel sends it, and getParcel hands it back, including when
     * CREATOR rebuilt it from a parcel.
     */
    private NearbyLocation nearbyLocation;
    @SuppressWarnings("hiding")
    public final static Parcelable.Creator<NearbyLocation$$Parcelable> CREATOR = new Creator<NearbyLocation$$Parcelable>() {


        public NearbyLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new NearbyLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public NearbyLocation$$Parcelable[] newArray(int size) {
            return new NearbyLocation$$Parcelable[size] ;
        }

    }
    ;

    public NearbyLocation$$Parcelable(NearbyLocation nearbyLocation) {
        this.nearbyLocation = nearbyLocation;
    }

    @SuppressWarnings("unused")
    public static void write(NearbyLocation nearbyLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when this instance is not yet in the map; any other value is the id it
        // got earlier, so only that id is written and read maps it back to the same object.
        int existingId = identityMap .getKey(nearbyLocation)
        ;
        if (existingId!= -1) {
            parcel .writeInt(existingId);
            return;
        }
        {
            int newId = identityMap .put(nearbyLocation);
            parcel .writeInt(newId);
            // Field order here must match the setter order in read exactly, because the parcel
            // stores no field names; moving one field on either side shifts every later value.
            parcel .writeString(nearbyLocation .getDisplayName());
            parcel .writeString(nearbyLocation .getBallparkMapId());
            parcel .writeInt(nearbyLocation .getLocationType());
            {
                boolean restrictedFlag = nearbyLocation .isRestrictedFlag() ;
                // Booleans are written as ints, 1 for true and 0 for false.
                int restrictedFlag_int = 0;
                if (restrictedFlag) {
                    restrictedFlag_int = 1;
                }
                parcel .writeInt(restrictedFlag_int);
            }
            parcel .writeString(nearbyLocation .getAvfMapId());
            parcel .writeString(nearbyLocation .getRestrictionText());
            {
                boolean isAnywhereLocation = nearbyLocation .isAnywhereLocation() ;
                int isAnywhereLocation_int = 0;
                if (isAnywhereLocation) {
                    isAnywhereLocation_int = 1;
                }
                parcel .writeInt(isAnywhereLocation_int);
            }
            parcel .writeString(nearbyLocation .getLocationTag());
            parcel .writeString(nearbyLocation .getMessage());
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(nearbyLocation, parcel, i, new IdentityCollection());
    }

    public NearbyLocation getParcel() {
        return nearbyLocation;
    }

    public static NearbyLocation read(Parcel parcel, IdentityCollection identityMap) {
        NearbyLocation nearbyLocation;
        // The leading int is the identity id that write emitted before the fields.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // An id that is known but still reserved belongs to an instance whose fields are still
            // being read, so meeting it again means a reference loop and reading stops with an
            // exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            nearbyLocation = (com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation) identityMap .get(identity);
        } else {
            // The empty instance is reserved and stored before its fields are read, so it is in
            // the map while reading is in progress.
            int reservation = identityMap .reserve();
            nearbyLocation = new com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation();
            identityMap .put(reservation, nearbyLocation);
            nearbyLocation .setDisplayName(parcel .readString());
            nearbyLocation .setBallparkMapId(parcel .readString());
            nearbyLocation .setLocationType(parcel .readInt());
            // Only exactly 1 reads back as true; 0 or any other int gives false.
            nearbyLocation .setRestrictedFlag((parcel .readInt() == 1));
            nearbyLocation .setAvfMapId(parcel .readString());
            nearbyLocation .setRestrictionText(parcel .readString());
            nearbyLocation .setAnywhereLocation((parcel .readInt() == 1));
            nearbyLocation .setLocationTag(parcel .readString());
            nearbyLocation .setMessage(parcel .readString());
            // Registering under the id from the parcel lets a later record carrying the same id
            // return this instance instead of reading fields again.
            identityMap .put(identity, nearbyLocation);
        }
        return nearbyLocation;
    }

}
