/*
 * Flattens a Location into an Android Parcel and rebuilds it, wrapping the instance so it
 * satisfies the Parcelable contract. The static write emits a key and then every field in a fixed
 * order, handing each Keyword and Tender to its own write with the same IdentityCollection. The
 * static read consumes exactly that sequence, so the two methods must be changed together. The
 * shared IdentityCollection lets an object already seen in the current parcel be written as just
 * its key, so repeated references come back as one instance. CREATOR and writeToParcel each start
 * a fresh collection, so this sharing holds only within a single parcel.
 */
package com.brivovex.mobile.android.moosdk.model.bypass;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.moosdk.model.menu.Tender;
import com.brivovex.mobile.android.moosdk.model.menu.Tender$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Location$$Parcelable implements Parcelable, ParcelWrapper<Location> {
    /**
     * Android calls this to rebuild wrappers; each createFromParcel starts a new identity table,
     * so keys from any other parcel never resolve here.
     */
    public static final Parcelable.Creator<Location$$Parcelable> CREATOR = new Parcelable.Creator<Location$$Parcelable>() {
        @Override
        // android.os.Parcelable.Creator
        public Location$$Parcelable[] newArray (final int size) {
            return new Location$$Parcelable[size];
        }

        @Override
        // android.os.Parcelable.Creator
        public Location$$Parcelable createFromParcel (final Parcel parcel) {
            return new Location$$Parcelable (Location$$Parcelable.read (parcel,
                                                                        new IdentityCollection()));
        }
    };

    /**
     * The instance returned by getParcel and serialized by writeToParcel; the constructor keeps it
     * by reference.
     */
    private Location location;

    public Location$$Parcelable (final Location location) {
        this.location = location;
    }

    @Override
    // org.parceler.ParcelWrapper
    public Location getParcel () {
        return this.location;
    }

    @Override
    // android.os.Parcelable
    public int describeContents () {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel (final Parcel parcel, final int flags) {
        write (this.location, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or a full record; for example, if the same Location is
     * reached twice in one parcel, the first call writes its new key plus all fields and the
     * second writes only that key.
     */
    public static void write (final Location location, final Parcel parcel, final int flags, final IdentityCollection identity) {
        final int key = identity.getKey (location);
        // getKey returns -1 for an instance not yet recorded in this parcel; any other value means
        // it was written earlier.
        if (key != -1) {
            parcel.writeInt (key);
            return;
        }
        // The key from put leads the record, so read can tell a full record from a back-reference
        // by this single int.
        parcel.writeInt (identity.put (location));
        // Booleans travel as int 1 or 0; read treats only 1 as true.
        parcel.writeInt (location.isAlcoholOn() ? 1 : 0);
        parcel.writeString (location.getImage());
        // A -1 count marks a null list and keeps it distinct from an empty list, which writes 0
        // and comes back as an empty ArrayList.
        if (location.getKeywords() == null) {
            parcel.writeInt (-1);
        }
        else {
            parcel.writeInt (location.getKeywords().size());
            for (final Keyword keyword : location.getKeywords()) {
                // Nested writes share the identity table, so a Keyword referenced twice within the
                // parcel is stored once.
                Keyword$$Parcelable.write (keyword, parcel, flags, identity);
            }
        }
        parcel.writeInt (location.isHasInseat() ? 1 : 0);
        parcel.writeString (location.getDescription());
        parcel.writeDouble (location.getInseatOrderSurcharge());
        parcel.writeString (location.getType());
        parcel.writeInt (location.isAllowTips() ? 1 : 0);
        parcel.writeString (location.getUuid());
        parcel.writeInt (location.isOrderAnywhere() ? 1 : 0);
        if (location.getTagList() == null) {
            parcel.writeInt (-1);
        }
        else {
            parcel.writeInt (location.getTagList().size());
            for (final String str : location.getTagList()) {
                parcel.writeString (str);
            }
        }
        parcel.writeInt (location.isAlcoholClosed() ? 1 : 0);
        parcel.writeInt (location.isMerchandise() ? 1 : 0);
        parcel.writeInt (location.isHasPickup() ? 1 : 0);
        parcel.writeInt (location.isLockerFulfillment() ? 1 : 0);
        parcel.writeInt (location.isExpressLane() ? 1 : 0);
        parcel.writeString (location.getMenuUrl());
        if (location.getTendersAccepted() == null) {
            parcel.writeInt (-1);
        }
        else {
            parcel.writeInt (location.getTendersAccepted().size());
            for (final Tender tender : location.getTendersAccepted()) {
                // Tender records sit inline in the middle of the Location record, so read must
                // decode them at exactly this position.
                Tender$$Parcelable.write (tender, parcel, flags, identity);
            }
        }
        parcel.writeString (location.getName());
        parcel.writeInt (location.getId());
        parcel.writeInt (location.isOpen() ? 1 : 0);
        parcel.writeInt (location.getLocationGroupId());
        parcel.writeString (location.getStatus());
    }

    /**
     * Mirrors write field for field; reordering either side shifts every later value and misreads
     * them all.
     */
    public static Location read (final Parcel parcel, final IdentityCollection identity) {
        final int key = parcel.readInt();
        // A known key is a back-reference; a key that is still only reserved means the object
        // refers to itself before its construction finished, and reading stops with an exception.
        if (identity.containsKey (key)) {
            if (identity.isReserved (key)) {
                throw new ParcelerRuntimeException ("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Location) identity.get (key);
        }
        // The instance is registered under a reserved slot before any field is read, so nested
        // reads that register their own objects take later slots and stay in step with the keys
        // the writer assigned.
        final Location location2 = new Location();
        final int si = identity.reserve();
        identity.put (si, location2);
        location2.setAlcoholOn (parcel.readInt() == 1);
        location2.setImage (parcel.readString());
        // A negative count restores null; otherwise the ArrayList is sized up front from the
        // count.
        final int count = parcel.readInt();
        List<Keyword> list = null;
        if (count >= 0) {
            list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                list.add (Keyword$$Parcelable.read (parcel, identity));
            }
        }
        location2.setKeywords (list);
        location2.setHasInseat (parcel.readInt() == 1);
        location2.setDescription (parcel.readString());
        location2.setInseatOrderSurcharge (parcel.readDouble());
        location2.setType (parcel.readString());
        location2.setAllowTips (parcel.readInt() == 1);
        location2.setUuid (parcel.readString());
        location2.setOrderAnywhere (parcel.readInt() == 1);
        final int count2 = parcel.readInt();
        List<String> list2 = null;
        if (count2 >= 0) {
            list2 = new ArrayList<>(count2);
            for (int i2 = 0; i2 < count2; i2++) {
                list2.add (parcel.readString());
            }
        }
        location2.setTagList (list2);
        location2.setAlcoholClosed (parcel.readInt() == 1);
        location2.setMerchandise (parcel.readInt() == 1);
        location2.setHasPickup (parcel.readInt() == 1);
        location2.setLockerFulfillment (parcel.readInt() == 1);
        location2.setExpressLane (parcel.readInt() == 1);
        location2.setMenuUrl (parcel.readString());
        final int count3 = parcel.readInt();
        List<Tender> list3 = null;
        if (count3 >= 0) {
            list3 = new ArrayList<>(count3);
            for (int i3 = 0; i3 < count3; i3++) {
                list3.add (Tender$$Parcelable.read (parcel, identity));
            }
        }
        location2.setTendersAccepted (list3);
        location2.setName (parcel.readString());
        location2.setId (parcel.readInt());
        location2.setOpen (parcel.readInt() == 1);
        location2.setLocationGroupId (parcel.readInt());
        location2.setStatus (parcel.readString());
        // Storing under the key read from the parcel makes later back-references to that key
        // return this same instance.
        identity.put (key, location2);
        return location2;
    }
}
