/*
 * Flattens a NearbyLocations, which is four lists of NearbyLocation plus a message string, into an
 * Android Parcel and rebuilds it. write emits an identity id, then the gates, landmarks, sections
 * and levels lists in that order, then the message. Each list is a count, or -1 for null, followed
 * by each element through NearbyLocation$$Parcelable.write. read consumes the same sequence in the
 * same order. One IdentityCollection runs through the container and every element. An element
 * object that appears more than once, in one list or across lists, is therefore written in full
 * once and afterwards only by id, and read puts the same shared instance in each place.
 */
package com.brivovex.mobile.android.moosdk.model.mobileops;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NearbyLocations$$Parcelable
    implements Parcelable, ParcelWrapper<NearbyLocations>
{

    /**
     * The wrapped instance that writeToParcel sends and getParcel returns.
     */
    private NearbyLocations nearbyLocations;
    @SuppressWarnings("hiding")
    public final static Parcelable.Creator<NearbyLocations$$Parcelable> CREATOR = new Creator<NearbyLocations$$Parcelable>() {


        public NearbyLocations$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty IdentityCollection, so ids only have
            // meaning within one parcel record.
            return new NearbyLocations$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public NearbyLocations$$Parcelable[] newArray(int size) {
            return new NearbyLocations$$Parcelable[size] ;
        }

    }
    ;

    public NearbyLocations$$Parcelable(NearbyLocations nearbyLocations) {
        this.nearbyLocations = nearbyLocations;
    }

    @SuppressWarnings("unused")
    public static void write(NearbyLocations nearbyLocations, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this container is not yet in the map; otherwise only its earlier id is written.
        int existingId = identityMap .getKey(nearbyLocations)
        ;
        if (existingId!= -1) {
            parcel .writeInt(existingId);
            return;
        }
        {
            int newId = identityMap .put(nearbyLocations);
            parcel .writeInt(newId);
            // A null list is written as count -1, unlike an empty list's 0, so read can restore
            // null rather than an empty list.
            if ((nearbyLocations .getGates() == null)) {
                parcel .writeInt(-1);
            } else {
                // Example: gates holding two distinct elements and null landmarks give the id,
                // then 2, then two location records, then -1, then the sections count.
                parcel .writeInt(nearbyLocations .getGates().size());
                for (NearbyLocation nearbyLocation : nearbyLocations .getGates()) {
                    // Passing the same identityMap keeps element ids in one numbering with the
                    // container, so an element seen before, here or in an earlier list, is written
                    // as its id alone.
                    NearbyLocation$$Parcelable.write(nearbyLocation, parcel, flags, identityMap);
                }
            }
            if ((nearbyLocations .getLandmarks() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(nearbyLocations .getLandmarks().size());
                for (NearbyLocation nearbyLocation : nearbyLocations .getLandmarks()) {
                    NearbyLocation$$Parcelable.write(nearbyLocation, parcel, flags, identityMap);
                }
            }
            if ((nearbyLocations .getSections() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(nearbyLocations .getSections().size());
                for (NearbyLocation nearbyLocation : nearbyLocations .getSections()) {
                    NearbyLocation$$Parcelable.write(nearbyLocation, parcel, flags, identityMap);
                }
            }
            if ((nearbyLocations .getLevels() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(nearbyLocations .getLevels().size());
                for (NearbyLocation nearbyLocation : nearbyLocations .getLevels()) {
                    NearbyLocation$$Parcelable.write(nearbyLocation, parcel, flags, identityMap);
                }
            }
            // The message comes last and must stay last to match read.
            parcel .writeString(nearbyLocations .getMessage());
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A fresh map per call means identity sharing covers only this one object graph.
        write(nearbyLocations, parcel, i, new IdentityCollection());
    }

    public NearbyLocations getParcel() {
        return nearbyLocations;
    }

    public static NearbyLocations read(Parcel parcel, IdentityCollection identityMap) {
        NearbyLocations nearbyLocations;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A known id that is still reserved means a reference loop back to an instance still
            // being read, so reading stops.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            nearbyLocations = (com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations) identityMap .get(identity);
        } else {
            int reservation = identityMap .reserve();
            nearbyLocations = new com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations();
            // The container is put in the map before its lists are read, so element reads happen
            // with it already registered.
            identityMap .put(reservation, nearbyLocations);
            java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation> gateList;
            // Counts are read in write's order: gates, landmarks, sections, levels. Any negative
            // count restores null.
            int gateCount = parcel .readInt();
            if (gateCount < 0) {
                gateList = null;
            } else {
                // A count of 0 gives an empty list, not null, so null and empty survive the round
                // trip as distinct values.
                gateList = new java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation>(gateCount);
                for (int i = 0; (i < gateCount); i ++) {
                    NearbyLocation nearbyLocation;
                    // Each element read consumes either a lone id, for an element already seen, or
                    // an id plus its full fields, which keeps the parcel position aligned with
                    // what write emitted.
                    nearbyLocation = NearbyLocation$$Parcelable.read(parcel, identityMap);
                    gateList .add(nearbyLocation);
                }
            }
            // Restored lists are always ArrayList, whatever list type the sender held.
            nearbyLocations .setGates(gateList);
            java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation> landmarkList;
            int landmarkCount = parcel .readInt();
            if (landmarkCount < 0) {
                landmarkList = null;
            } else {
                landmarkList = new java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation>(landmarkCount);
                for (int i = 0; (i < landmarkCount); i ++) {
                    NearbyLocation nearbyLocation;
                    nearbyLocation = NearbyLocation$$Parcelable.read(parcel, identityMap);
                    landmarkList .add(nearbyLocation);
                }
            }
            nearbyLocations .setLandmarks(landmarkList);
            java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation> sectionList;
            int sectionCount = parcel .readInt();
            if (sectionCount < 0) {
                sectionList = null;
            } else {
                sectionList = new java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation>(sectionCount);
                for (int i = 0; (i < sectionCount); i ++) {
                    NearbyLocation nearbyLocation;
                    nearbyLocation = NearbyLocation$$Parcelable.read(parcel, identityMap);
                    sectionList .add(nearbyLocation);
                }
            }
            nearbyLocations .setSections(sectionList);
            java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation> levelList;
            int levelCount = parcel .readInt();
            if (levelCount < 0) {
                levelList = null;
            } else {
                levelList = new java.util.ArrayList<com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation>(levelCount);
                for (int i = 0; (i < levelCount); i ++) {
                    NearbyLocation nearbyLocation;
                    nearbyLocation = NearbyLocation$$Parcelable.read(parcel, identityMap);
                    levelList .add(nearbyLocation);
                }
            }
            nearbyLocations .setLevels(levelList);
            // The message is read last, matching write's final writeString.
            nearbyLocations .setMessage(parcel .readString());
            // The container is registered under its parcel id, so a later record carrying that id
            // resolves to this instance.
            identityMap .put(identity, nearbyLocations);
        }
        return nearbyLocations;
    }

}
