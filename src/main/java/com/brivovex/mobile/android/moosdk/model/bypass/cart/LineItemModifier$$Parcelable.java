/*
 * Converts a LineItemModifier to and from an Android Parcel. write emits a key, then price, name,
 * id and message, and read consumes the same order into a new instance. It runs on its own through
 * CREATOR and writeToParcel. LineItem$$Parcelable also calls it and passes in its own
 * IdentityCollection, so a modifier shared within one parcel is written once and restored as one
 * object.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LineItemModifier$$Parcelable implements Parcelable, ParcelWrapper<LineItemModifier> {
    /**
     * Rebuilds with a fresh identity table for each parcel.
     */
    public static final Parcelable.Creator<LineItemModifier$$Parcelable> CREATOR = new Parcelable.Creator<LineItemModifier$$Parcelable>() {
        @Override
        // android.os.Parcelable.Creator
        public LineItemModifier$$Parcelable[] newArray (final int size) {
            return new LineItemModifier$$Parcelable[size];
        }

        @Override
        // android.os.Parcelable.Creator
        public LineItemModifier$$Parcelable createFromParcel (final Parcel parcel) {
            return new LineItemModifier$$Parcelable (LineItemModifier$$Parcelable.read (parcel,
                                                                                        new IdentityCollection()));
        }
    };

    private LineItemModifier lineItemModifier;

    public LineItemModifier$$Parcelable (final LineItemModifier lineItemModifier) {
        this.lineItemModifier = lineItemModifier;
    }

    @Override
    // org.parceler.ParcelWrapper
    public LineItemModifier getParcel () {
        return this.lineItemModifier;
    }

    @Override
    // android.os.Parcelable
    public int describeContents () {
        // 0 because the data holds no file descriptors.
        return 0;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel (final Parcel parcel, final int flags) {
        write (this.lineItemModifier, parcel, flags, new IdentityCollection());
    }

    public static void write (final LineItemModifier lineItemModifier, final Parcel parcel, final int flags, final IdentityCollection identity) {
        final int key = identity.getKey (lineItemModifier);
        // -1 from getKey means this is the first time the object is seen; any other value is
        // written alone as a back-reference.
        if (key != -1) {
            parcel.writeInt (key);
            return;
        }
        // The key comes before the fields, so read can tell a full record from a back-reference
        // with a single int.
        parcel.writeInt (identity.put (lineItemModifier));
        parcel.writeDouble (lineItemModifier.getPrice());
        parcel.writeString (lineItemModifier.getName());
        parcel.writeInt (lineItemModifier.getId());
        // message, held by the base model, is the last value written and matches the last value
        // read below.
        parcel.writeString (lineItemModifier.getMessage());
    }

    public static LineItemModifier read (final Parcel parcel, final IdentityCollection identity) {
        final int key = parcel.readInt();
        if (identity.containsKey (key)) {
            // A key that is reserved but not yet filled points to an object still under
            // construction, so reading stops with an exception.
            if (identity.isReserved (key)) {
                throw new ParcelerRuntimeException ("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LineItemModifier) identity.get (key);
        }
        final LineItemModifier lineItemModifier2 = new LineItemModifier();
        // Taking a slot before reading the fields keeps identity numbering in step with the
        // writer.
        final int si = identity.reserve();
        identity.put (si, lineItemModifier2);
        lineItemModifier2.setPrice (parcel.readDouble());
        lineItemModifier2.setName (parcel.readString());
        lineItemModifier2.setId (parcel.readInt());
        lineItemModifier2.setMessage (parcel.readString());
        // Later back-references carrying this key return this instance.
        identity.put (key, lineItemModifier2);
        return lineItemModifier2;
    }
}
