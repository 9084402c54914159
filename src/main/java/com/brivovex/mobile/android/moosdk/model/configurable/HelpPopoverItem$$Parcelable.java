/*
 * Flattens a HelpPopoverItem into an Android Parcel and rebuilds it from one. write emits an
 * identity key and, for an unseen instance, position as an int, then iconUrl, title and
 * description as strings. read consumes the key and the same four values in the same order. The
 * IdentityCollection gives each instance one key, so an item referenced twice in a parcel comes
 * back as one object.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for HelpPopoverItem (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class HelpPopoverItem$$Parcelable implements android.os.Parcelable, ParcelWrapper<HelpPopoverItem> {

  /**
   * Android's rebuild hook. A new IdentityCollection per parcel keeps keys local to it.
   */
  public static final Parcelable.Creator<HelpPopoverItem$$Parcelable> CREATOR = new Parcelable.Creator<HelpPopoverItem$$Parcelable>() {
    @Override
    public HelpPopoverItem$$Parcelable createFromParcel(Parcel parcel) {
      return new HelpPopoverItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public HelpPopoverItem$$Parcelable[] newArray(int size) {
      return new HelpPopoverItem$$Parcelable[size];
    }
  };

  private HelpPopoverItem helpPopoverItem;

  public HelpPopoverItem$$Parcelable(HelpPopoverItem helpPopoverItem) {
    this.helpPopoverItem = helpPopoverItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(helpPopoverItem, parcel, flags, new IdentityCollection());
  }

  public static void write(HelpPopoverItem helpPopoverItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks an item not yet written here; an item seen before is written as its key alone.
    int key = identityMap.getKey(helpPopoverItem);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(helpPopoverItem));
      // position goes first as an int. read must call readInt here before its three readString
      // calls, or every later value shifts.
      parcel.writeInt(helpPopoverItem.getPosition());
      parcel.writeString(helpPopoverItem.getIconUrl());
      parcel.writeString(helpPopoverItem.getTitle());
      parcel.writeString(helpPopoverItem.getDescription());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public HelpPopoverItem getParcel() {
    return helpPopoverItem;
  }

  public static HelpPopoverItem read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A key already mapped returns that instance. A reserved key means the instance is still
    // mid-build, and an exception is thrown.
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HelpPopoverItem) identityMap.get(key);
    }
    int reservedKey = identityMap.reserve();
    HelpPopoverItem helpPopoverItem = new HelpPopoverItem();
    identityMap.put(reservedKey, helpPopoverItem);
      helpPopoverItem.setPosition(parcel.readInt());
      helpPopoverItem.setIconUrl(parcel.readString());
      helpPopoverItem.setTitle(parcel.readString());
      helpPopoverItem.setDescription(parcel.readString());
    identityMap.put(key, helpPopoverItem);
    return helpPopoverItem;
  }
}
