/*
 * Flattens a HomeActionItem into an Android Parcel and rebuilds it from one. write emits an
 * identity key and, for an unseen instance, position, label and url. read takes the key and reads
 * those three values back in the same order into a new HomeActionItem. One IdentityCollection per
 * parcel lets a repeated instance be written once and restored as the same object.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for HomeActionItem (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class HomeActionItem$$Parcelable implements android.os.Parcelable, ParcelWrapper<HomeActionItem> {

  /**
   * Android's rebuild hook. Identity keys start fresh for each parcel.
   */
  public static final Parcelable.Creator<HomeActionItem$$Parcelable> CREATOR = new Parcelable.Creator<HomeActionItem$$Parcelable>() {
    @Override
    public HomeActionItem$$Parcelable createFromParcel(Parcel parcel) {
      return new HomeActionItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public HomeActionItem$$Parcelable[] newArray(int size) {
      return new HomeActionItem$$Parcelable[size];
    }
  };

  private HomeActionItem homeActionItem;

  public HomeActionItem$$Parcelable(HomeActionItem homeActionItem) {
    this.homeActionItem = homeActionItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(homeActionItem, parcel, flags, new IdentityCollection());
  }

  public static void write(HomeActionItem homeActionItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this item has not been written in this parcel; otherwise only its key is written,
    // and read resolves it.
    int key = identityMap.getKey(homeActionItem);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(homeActionItem));
      // The order of values here is the contract with read below: the int first, then label, then
      // url.
      parcel.writeInt(homeActionItem.getPosition());
      parcel.writeString(homeActionItem.getLabel());
      parcel.writeString(homeActionItem.getUrl());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public HomeActionItem getParcel() {
    return homeActionItem;
  }

  public static HomeActionItem read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HomeActionItem) identityMap.get(key);
    }
    // Registers the new instance under a reserved key before its fields are read, then under the
    // parcel's key once it is filled.
    int reservedKey = identityMap.reserve();
    HomeActionItem homeActionItem = new HomeActionItem();
    identityMap.put(reservedKey, homeActionItem);
      homeActionItem.setPosition(parcel.readInt());
      homeActionItem.setLabel(parcel.readString());
      homeActionItem.setUrl(parcel.readString());
    identityMap.put(key, homeActionItem);
    return homeActionItem;
  }
}
