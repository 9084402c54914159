/*
 * Writes a Tender's name and type to a Parcel and reads them back. An IdentityCollection makes the
 * same Tender, met twice in one write, be stored once and read back as one instance. writeToParcel
 * and CREATOR each open a fresh collection; the static write and read can share one.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for Tender (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class Tender$$Parcelable implements android.os.Parcelable, ParcelWrapper<Tender> {

  public static final Parcelable.Creator<Tender$$Parcelable> CREATOR = new Parcelable.Creator<Tender$$Parcelable>() {
    @Override
    public Tender$$Parcelable createFromParcel(Parcel parcel) {
      return new Tender$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Tender$$Parcelable[] newArray(int size) {
      return new Tender$$Parcelable[size];
    }
  };

  private Tender tender;

  public Tender$$Parcelable(Tender tender) {
    this.tender = tender;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(tender, parcel, flags, new IdentityCollection());
  }

  public static void write(Tender tender, Parcel parcel, int flags, IdentityCollection identityMap) {
    // Key -1 means first sight: a new key and then both strings; otherwise only the key is
    // written, as a back-reference.
    int key = identityMap.getKey(tender);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(tender));
      parcel.writeString(tender.getName());
      parcel.writeString(tender.getType());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Tender getParcel() {
    return tender;
  }

  /**
   * Must read the key and the strings in the order write emitted them, name before type.
   */
  public static Tender read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Tender) identityMap.get(key);
    }
    int reservedKey = identityMap.reserve();
    Tender tender = new Tender();
    // Registered before the fields are read, so the collection already holds this instance while
    // it is being filled.
    identityMap.put(reservedKey, tender);
      tender.setName(parcel.readString());
      tender.setType(parcel.readString());
    // Stored under the stream's key so later back-references in the same parcel return this
    // instance.
    identityMap.put(key, tender);
    return tender;
  }
}
