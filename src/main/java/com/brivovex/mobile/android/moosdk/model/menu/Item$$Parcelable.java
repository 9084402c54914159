/*
 * Turns an Item and its Modifier list into a Parcel and back, field by field. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand it to the static write and read. These
 * pass it on to Modifier$$Parcelable, so an object met twice in one parcel is written once and
 * read back as the same instance.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for Item (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class Item$$Parcelable implements android.os.Parcelable, ParcelWrapper<Item> {

  public static final Parcelable.Creator<Item$$Parcelable> CREATOR = new Parcelable.Creator<Item$$Parcelable>() {
    @Override
    public Item$$Parcelable createFromParcel(Parcel parcel) {
      return new Item$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Item$$Parcelable[] newArray(int size) {
      return new Item$$Parcelable[size];
    }
  };

  private Item item;

  public Item$$Parcelable(Item item) {
    this.item = item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(item, parcel, flags, new IdentityCollection());
  }

  public static void write(Item item, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this Item has not been written yet in this parcel; any other key is a
    // back-reference, and only that key goes out.
    int key = identityMap.getKey(item);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // Read sees this key first; the field writes after it must keep the same order and types as
      // the reads in read.
      parcel.writeInt(identityMap.put(item));
      parcel.writeInt(item.getId());
      parcel.writeString(item.getName());
      parcel.writeString(item.getDescription());
      // Booleans go out as 1 or 0; read treats only 1 as true.
      parcel.writeInt(item.isAlcohol() ? 1 : 0);
      parcel.writeString(item.getMessage());
      parcel.writeInt(item.getItemId());
      parcel.writeInt(item.getCategoryId());
      parcel.writeString(item.getImageUrl());
      parcel.writeString(item.getPrice());
      parcel.writeInt(item.isTaxInclusive() ? 1 : 0);
      if (item.getModifiers() == null) {
        // -1 marks a null list, so read restores null; an empty list writes 0 and comes back as an
        // empty ArrayList.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(item.getModifiers().size());
        for (Modifier element : item.getModifiers()) {
          Modifier$$Parcelable.write(element, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(item.getCount());
      parcel.writeString(item.getItemUuid());
      parcel.writeString(item.getUuid());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Item getParcel() {
    return item;
  }

  public static Item read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      // A reserved key belongs to an object still being filled in, so meeting it again means a
      // loop back into an unfinished object.
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Item) identityMap.get(key);
    }
    // The Item is registered before its fields are read. At the end it is stored again under the
    // key from the stream, so later back-references in this parcel return this same instance.
    int reservedKey = identityMap.reserve();
    Item item = new Item();
    identityMap.put(reservedKey, item);
      item.setId(parcel.readInt());
      item.setName(parcel.readString());
      item.setDescription(parcel.readString());
      item.setAlcohol(parcel.readInt() == 1);
      item.setMessage(parcel.readString());
      item.setItemId(parcel.readInt());
      item.setCategoryId(parcel.readInt());
      item.setImageUrl(parcel.readString());
      item.setPrice(parcel.readString());
      item.setTaxInclusive(parcel.readInt() == 1);
      {
        int size = parcel.readInt();
        java.util.ArrayList<Modifier> list = null;
        if (size >= 0) {
          list = new java.util.ArrayList<Modifier>(size);
          for (int k = 0; k < size; k++) {
            list.add(Modifier$$Parcelable.read(parcel, identityMap));
          }
        }
        item.setModifiers(list);
      }
      item.setCount(parcel.readInt());
      item.setItemUuid(parcel.readString());
      item.setUuid(parcel.readString());
    identityMap.put(key, item);
    return item;
  }
}
