/*
 * Moves a HelpPopover into an Android Parcel and back, wrapping the instance so it can be passed
 * wherever a Parcelable is expected. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read pair. Those methods use one fixed
 * layout: an identity int, four strings, then an item count (-1 for a null list) followed by each
 * item through HelpPopoverItem$$Parcelable with the same collection. Sharing the collection lets
 * an instance met twice be written once and come back as one object. The read order must match the
 * write order field by field.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HelpPopover$$Parcelable
    implements Parcelable, ParcelWrapper<HelpPopover>
{

    /**
     * The wrapped popover; getParcel hands it back and writeToParcel serialises it.
     */
    private HelpPopover helpPopover$$0;

    public HelpPopover$$Parcelable(HelpPopover helpPopover)
    {
        helpPopover$$0 = helpPopover;
    }

    @Override
    public HelpPopover getParcel()
    {
        return helpPopover$$0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(helpPopover$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The flags value i is not used for the popover's own fields and is only passed on unchanged
     * to each nested item write.
     */
    public static void write(HelpPopover helpPopover, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // An instance already written is only referenced by its identity
        int existing = identitycollection.getKey(helpPopover);
        if (existing != -1)
        {
            parcel.writeInt(existing);
            return;
        }
        // The popover is registered before its fields are written, so a nested item that refers
        // back to it is written as an identity reference instead of being walked again.
        int identity = identitycollection.put(helpPopover);
        parcel.writeInt(identity);
        // The strings go out as dismiss label, header image, description, title, and read sets
        // them back in exactly this order.
        parcel.writeString(helpPopover.getDismissActionLabel());
        parcel.writeString(helpPopover.getHeaderImage());
        parcel.writeString(helpPopover.getDescription());
        parcel.writeString(helpPopover.getTitle());
        // A null list is marked with -1 so that read can tell it apart from an empty list, which
        // writes 0 and no item records; a list of two items writes 2 followed by two item records.
        if (helpPopover.getItems() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(helpPopover.getItems().size());
            for (HelpPopoverItem helpPopoverItem : helpPopover.getItems())
            {
                HelpPopoverItem$$Parcelable.write(helpPopoverItem, parcel, i, identitycollection);
            }
        }
    }

    /**
     * Returns the object already rebuilt for a repeated identity, otherwise builds a new popover
     * from the fields that follow.
     */
    public static HelpPopover read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        boolean known = identitycollection.containsKey(identity);
        if (known)
        {
            boolean reserved = identitycollection.isReserved(identity);
            // An identity that is still only reserved belongs to an object whose fields are still
            // being read, so returning it is impossible and the read stops with an exception.
            if (reserved)
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            HelpPopover existing = (HelpPopover)identitycollection.get(identity);
            return existing;
        }
        // The empty popover is placed under a reserved key before any field or item is read, and
        // it is stored under the parcel's identity only once it is complete.
        int reservation = identitycollection.reserve();
        HelpPopover helpPopover = new HelpPopover();
        identitycollection.put(reservation, helpPopover);
        helpPopover.setDismissActionLabel(parcel.readString());
        helpPopover.setHeaderImage(parcel.readString());
        helpPopover.setDescription(parcel.readString());
        helpPopover.setTitle(parcel.readString());
        int size = parcel.readInt();
        ArrayList<HelpPopoverItem> list;
        // A negative count restores a null list, while 0 yields an empty ArrayList, mirroring the
        // -1 and size markers that write produces.
        if (size < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
            {
                HelpPopoverItem helpPopoverItem = HelpPopoverItem$$Parcelable.read(parcel, identitycollection);
                list.add(helpPopoverItem);
            }

        }
        helpPopover.setItems(list);
        // From here on, any later record carrying the same identity in this parcel resolves to
        // this very instance.
        identitycollection.put(identity, helpPopover);
        return helpPopover;
    }

    /**
     * Each rebuild starts a new IdentityCollection, so identities only have meaning within a
     * single parcel record.
     */
    public static final android.os.Parcelable.Creator<HelpPopover$$Parcelable> CREATOR = new android.os.Parcelable.Creator<HelpPopover$$Parcelable>() {

        @Override
        public HelpPopover$$Parcelable createFromParcel(Parcel parcel)
        {
            return new HelpPopover$$Parcelable(HelpPopover$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public HelpPopover$$Parcelable[] newArray(int i)
        {
            // Returns an array of the requested length whose slots are all null.
            return new HelpPopover$$Parcelable[i];
        }

    };

}
