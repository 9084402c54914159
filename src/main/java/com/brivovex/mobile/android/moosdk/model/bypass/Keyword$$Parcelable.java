/*
 * Wraps a Keyword so it can travel in an Android Parcel. write records an identity key and then
 * the name, and read rebuilds the keyword from the same sequence. The IdentityCollection passed
 * down lets one instance appear several times in a parcel but be written once: later occurrences
 * write only its key, and read returns the object already built for them. CREATOR is what Android
 * calls to rebuild the wrapper, always with a fresh IdentityCollection.
 */
package com.brivovex.mobile.android.moosdk.model.bypass;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for Keyword (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class Keyword$$Parcelable implements android.os.Parcelable, ParcelWrapper<Keyword> {

  public static final Parcelable.Creator<Keyword$$Parcelable> CREATOR = new Parcelable.Creator<Keyword$$Parcelable>() {
    @Override
    public Keyword$$Parcelable createFromParcel(Parcel parcel) {
      return new Keyword$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Keyword$$Parcelable[] newArray(int size) {
      return new Keyword$$Parcelable[size];
    }
  };

  private Keyword keyword;

  public Keyword$$Parcelable(Keyword keyword) {
    this.keyword = keyword;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(keyword, parcel, flags, new IdentityCollection());
  }

  public static void write(Keyword keyword, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 when this keyword has not yet been written into this parcel. In that case
    // put assigns a new key, which is written ahead of the name.
    int key = identityMap.getKey(keyword);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(keyword));
      parcel.writeString(keyword.getName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Keyword getParcel() {
    return keyword;
  }

  /**
   * A key seen before returns the instance already built for it. A key still reserved means that
   * instance is only partly built, so read stops with an error instead of recursing.
   */
  public static Keyword read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Keyword) identityMap.get(key);
    }
    int reservedKey = identityMap.reserve();
    Keyword keyword = new Keyword();
    // The empty keyword is registered under the reserved slot before its fields are read. After
    // the name is set, it is stored under the written key so later references resolve to this same
    // object.
    identityMap.put(reservedKey, keyword);
      keyword.setName(parcel.readString());
    identityMap.put(key, keyword);
    return keyword;
  }
}
