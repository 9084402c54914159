/*
 * Moves a Search into an Android Parcel and back so it can travel as a Parcelable. writeToParcel
 * and CREATOR each start a fresh IdentityCollection for the static write and read pair. The layout
 * is an identity int, the free-text flag as 1 or 0, the suggested-terms index, the locations
 * index, and then the location-filter flag as 1 or 0. Search holds no nested objects, so the
 * identity check only matters when the same instance is written twice into one collection.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Search$$Parcelable
    implements Parcelable, ParcelWrapper<Search>
{

    /**
     * The wrapped Search returned by getParcel and written by writeToParcel.
     */
    private Search search$$0;

    public Search$$Parcelable(Search search)
    {
        search$$0 = search;
    }

    @Override
    public Search getParcel()
    {
        return search$$0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(search$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Search search, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // An instance already written is only referenced by its identity
        int existing = identitycollection.getKey(search);
        if (existing != -1)
        {
            parcel.writeInt(existing);
            return;
        }
        // The identity is written before the fields so that read can look it up first.
        int identity = identitycollection.put(search);
        parcel.writeInt(identity);
        int freeTextSearchEnabled;
        int locationFilterEnabled;
        // The flags are split around the two strings: free text first, location filter last, and
        // read must follow that same order.
        if (search.isFreeTextSearchEnabled())
            freeTextSearchEnabled = 1;
        else
            freeTextSearchEnabled = 0;
        parcel.writeInt(freeTextSearchEnabled);
        // The suggested-terms index goes before the locations index, and read sets them back in
        // that order.
        parcel.writeString(search.getSuggestedTermsIndex());
        parcel.writeString(search.getLocationsIndex());
        if (search.isLocationFilterEnabled())
            locationFilterEnabled = 1;
        else
            locationFilterEnabled = 0;
        parcel.writeInt(locationFilterEnabled);
    }

    /**
     * Returns the instance already built for a repeated identity, otherwise reads the two flags
     * and two strings into a new Search.
     */
    public static Search read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        boolean known = identitycollection.containsKey(identity);
        if (known)
        {
            boolean reserved = identitycollection.isReserved(identity);
            // A still-reserved identity means its object is mid-build, so the read throws instead
            // of returning it.
            if (reserved)
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            Search existing = (Search)identitycollection.get(identity);
            return existing;
        }
        // The new Search is held under a reserved key while its fields are read, and it is stored
        // under the parcel's identity once complete.
        int reservation = identitycollection.reserve();
        Search search = new Search();
        identitycollection.put(reservation, search);
        boolean freeTextSearchEnabled;
        boolean locationFilterEnabled;
        // Only the int 1 reads as true, and any other value gives false.
        if (parcel.readInt() == 1)
            freeTextSearchEnabled = true;
        else
            freeTextSearchEnabled = false;
        search.setFreeTextSearchEnabled(freeTextSearchEnabled);
        search.setSuggestedTermsIndex(parcel.readString());
        search.setLocationsIndex(parcel.readString());
        if (parcel.readInt() == 1)
            locationFilterEnabled = true;
        else
            locationFilterEnabled = false;
        search.setLocationFilterEnabled(locationFilterEnabled);
        // Later records in the same collection that carry this identity resolve to this instance.
        identitycollection.put(identity, search);
        return search;
    }

    /**
     * Each rebuild opens a fresh IdentityCollection, so identities apply only within one parcel
     * record.
     */
    public static final android.os.Parcelable.Creator<Search$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Search$$Parcelable>() {

        @Override
        public Search$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Search$$Parcelable(Search$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Search$$Parcelable[] newArray(int i)
        {
            return new Search$$Parcelable[i];
        }

    };

}
