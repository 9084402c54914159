/*
 * Converts a cart LineItem to and from an Android Parcel and wraps it as a Parcelable. write puts
 * a key, then alcohol, item id, tax flag, price, count, name, the selection groups, uuid and
 * message. Each selection group goes through LineItemModifier$$Parcelable with the same
 * IdentityCollection. read decodes that exact order into a new LineItem. A LineItem or modifier
 * already written in the same parcel is emitted as its key alone and read back as the same
 * instance.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LineItem$$Parcelable implements Parcelable, ParcelWrapper<LineItem> {
    /**
     * Each rebuild starts a fresh identity table, so keys are only meaningful inside one parcel.
     */
    public static final Parcelable.Creator<LineItem$$Parcelable> CREATOR = new Parcelable.Creator<LineItem$$Parcelable>() {
        @Override
        // android.os.Parcelable.Creator
        public LineItem$$Parcelable[] newArray (final int size) {
            return new LineItem$$Parcelable[size];
        }

        @Override
        // android.os.Parcelable.Creator
        public LineItem$$Parcelable createFromParcel (final Parcel parcel) {
            return new LineItem$$Parcelable (LineItem$$Parcelable.read (parcel,
                                                                        new IdentityCollection()));
        }
    };

    private LineItem lineItem;

    public LineItem$$Parcelable (final LineItem lineItem) {
        this.lineItem = lineItem;
    }

    @Override
    // org.parceler.ParcelWrapper
    public LineItem getParcel () {
        return this.lineItem;
    }

    @Override
    // android.os.Parcelable
    public int describeContents () {
        return 0;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel (final Parcel parcel, final int flags) {
        // A new identity table per top-level write keeps keys from earlier parcels out of this
        // one.
        write (this.lineItem, parcel, flags, new IdentityCollection());
    }

    public static void write (final LineItem lineItem, final Parcel parcel, final int flags, final IdentityCollection identity) {
        final int key = identity.getKey (lineItem);
        // Seen before in this parcel, so only the key is written; for example, a list holding the
        // same LineItem twice writes the full record once and the bare key the second time.
        if (key != -1) {
            parcel.writeInt (key);
            return;
        }
        parcel.writeInt (identity.put (lineItem));
        parcel.writeInt (lineItem.isAlcohol() ? 1 : 0);
        parcel.writeInt (lineItem.getItemId());
        parcel.writeInt (lineItem.isTaxInclusive() ? 1 : 0);
        parcel.writeDouble (lineItem.getPrice());
        parcel.writeInt (lineItem.getCount());
        parcel.writeString (lineItem.getName());
        // -1 stands for a null selection list and 0 for an empty one, which reads back as an empty
        // ArrayList.
        if (lineItem.getSelectionGroups() == null) {
            parcel.writeInt (-1);
        }
        else {
            parcel.writeInt (lineItem.getSelectionGroups().size());
            for (final LineItemModifier lineItemModifier : lineItem.getSelectionGroups()) {
                LineItemModifier$$Parcelable.write (lineItemModifier, parcel, flags, identity);
            }
        }
        parcel.writeString (lineItem.getUuid());
        // message comes from the base model getter and is written last, so read must also take it
        // last.
        parcel.writeString (lineItem.getMessage());
    }

    public static LineItem read (final Parcel parcel, final IdentityCollection identity) {
        final int key = parcel.readInt();
        // A key that is reserved but not yet filled means a cycle back into an object still being
        // built, so the read aborts.
        if (identity.containsKey (key)) {
            if (identity.isReserved (key)) {
                throw new ParcelerRuntimeException ("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LineItem) identity.get (key);
        }
        final LineItem lineItem2 = new LineItem();
        // Registering the bare instance first keeps slot numbering aligned with the writer while
        // the nested modifiers take later keys.
        final int si = identity.reserve();
        identity.put (si, lineItem2);
        lineItem2.setAlcohol (parcel.readInt() == 1);
        lineItem2.setItemId (parcel.readInt());
        lineItem2.setTaxInclusive (parcel.readInt() == 1);
        lineItem2.setPrice (parcel.readDouble());
        lineItem2.setCount (parcel.readInt());
        lineItem2.setName (parcel.readString());
        final int count = parcel.readInt();
        List<LineItemModifier> list = null;
        if (count >= 0) {
            list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                list.add (LineItemModifier$$Parcelable.read (parcel, identity));
            }
        }
        lineItem2.setSelectionGroups (list);
        lineItem2.setUuid (parcel.readString());
        lineItem2.setMessage (parcel.readString());
        // Later back-references carrying this key resolve to this instance.
        identity.put (key, lineItem2);
        return lineItem2;
    }
}
