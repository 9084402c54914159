/*
 * Moves a Home into an Android Parcel and back so it can travel as a Parcelable. writeToParcel and
 * CREATOR each open a fresh IdentityCollection, and the static write and read use a shared layout:
 * identity int, header text, header image, then a link count (-1 for null) followed by each
 * HomeActionItem through HomeActionItem$$Parcelable. Repeated instances are written once and come
 * back as the same object. Reads must follow the write order exactly.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Home$$Parcelable
    implements Parcelable, ParcelWrapper<Home>
{

    /**
     * The wrapped Home returned by getParcel and serialised by writeToParcel.
     */
    private Home home$$0;

    public Home$$Parcelable(Home home)
    {
        home$$0 = home;
    }

    @Override
    public Home getParcel()
    {
        return home$$0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(home$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Home home, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // An instance already written is only referenced by its identity
        int existing = identitycollection.getKey(home);
        if (existing != -1)
        {
            parcel.writeInt(existing);
            return;
        }
        // Registering before the links are written lets a link that points back at this Home be
        // written as a reference.
        int identity = identitycollection.put(home);
        parcel.writeInt(identity);
        parcel.writeString(home.getHeaderText());
        // getHeaderImage substitutes the default logo URL for a null or empty value, so such a
        // Home is written and read back with that URL stored, not null.
        parcel.writeString(home.getHeaderImage());
        // -1 marks a null link list, while an empty list writes 0 and no records; three links
        // write 3 followed by three item records.
        if (home.getLinks() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(home.getLinks().size());
            for (HomeActionItem homeActionItem : home.getLinks())
            {
                HomeActionItem$$Parcelable.write(homeActionItem, parcel, i, identitycollection);
            }
        }
    }

    /**
     * Returns the instance already built for a repeated identity, otherwise reads header text,
     * image and links into a new Home.
     */
    public static Home read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        boolean known = identitycollection.containsKey(identity);
        if (known)
        {
            boolean reserved = identitycollection.isReserved(identity);
            // A still-reserved identity means that object is mid-build, so there is no finished
            // instance to return and the read throws.
            if (reserved)
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            Home existing = (Home)identitycollection.get(identity);
            return existing;
        }
        // The new Home is held under a reserved key while its links are read, and it is filed
        // under the parcel's identity only at the end.
        int reservation = identitycollection.reserve();
        Home home = new Home();
        identitycollection.put(reservation, home);
        home.setHeaderText(parcel.readString());
        home.setHeaderImage(parcel.readString());
        int size = parcel.readInt();
        ArrayList<HomeActionItem> list;
        // A negative count restores null, and 0 gives an empty list.
        if (size < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
            {
                HomeActionItem homeActionItem = HomeActionItem$$Parcelable.read(parcel, identitycollection);
                list.add(homeActionItem);
            }

        }
        home.setLinks(list);
        identitycollection.put(identity, home);
        return home;
    }

    /**
     * Each rebuild uses its own IdentityCollection, so identity numbers only match up within one
     * parcel record.
     */
    public static final android.os.Parcelable.Creator<Home$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Home$$Parcelable>() {

        @Override
        public Home$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Home$$Parcelable(Home$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Home$$Parcelable[] newArray(int i)
        {
            return new Home$$Parcelable[i];
        }

    };

}
