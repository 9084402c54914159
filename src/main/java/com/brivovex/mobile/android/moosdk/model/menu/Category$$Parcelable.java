/*
 * Parcelable wrapper that writes a Category to an Android Parcel and rebuilds it. Its nested items
 * are delegated to Item$$Parcelable, and all writes and reads share one IdentityCollection. An
 * instance already seen in the same pass is written as just its key, and on reading that key
 * returns the instance already built. Fields must be read in exactly the order they were written.
 * Each top-level write or read through this wrapper starts a fresh IdentityCollection.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable
    implements android.os.Parcelable,
        ParcelWrapper<Category>
{

  /**
   * Parcelable requires this static CREATOR. Each createFromParcel starts its own identity map,
   * matching the fresh map used in writeToParcel.
   */
  public static final Parcelable.Creator<Category$$Parcelable> CREATOR = new Parcelable.Creator<Category$$Parcelable>() {
    @Override
    public Category$$Parcelable createFromParcel(Parcel parcel) {
      return new Category$$Parcelable(Category$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Category$$Parcelable[] newArray(int size) {
      return new Category$$Parcelable[size];
    }
  };
  private Category category;

  public Category$$Parcelable(Category category) {
    this.category = category;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new identity map per top-level write means sharing is detected only within this one
    // category's object graph.
    write(category, parcel, flags, new IdentityCollection());
  }

  /**
   * getKey returning -1 means the instance is unseen. Only then are its fields written, preceded
   * by the newly assigned key. A seen instance costs a single int.
   */
  public static void write(Category category, Parcel parcel, int flags, IdentityCollection identityMap) {
    int key = identityMap .getKey(category);
    if ((key != -1)) {
      parcel .writeInt(key);
    } else {
      parcel .writeInt(identityMap .put(category));
      parcel .writeInt(category .getLimit());
      parcel .writeInt(category .getPosition());
      // -1 encodes a null list, which is distinct from an empty list (count 0). read restores null
      // for any negative count.
      if ((category .getItems() == null)) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(category .getItems().size());
        for (Item item : category .getItems()) {
          Item$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
      // Booleans go over the wire as 1 or 0. read treats only 1 as true.
      parcel .writeInt((category .isAlcohol ())? 1 : 0);
      parcel .writeString(category .getName());
      parcel .writeString(category .getDescription());
      parcel .writeInt(category .getId());
      parcel .writeString(category .getMessage());
    }
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public Category getParcel() {
    return category;
  }

  /**
   * Reads mirror write field for field: limit, position, items, alcohol, name, description, id,
   * message. Reordering either side without the other shifts every later value.
   */
  public static Category read(Parcel parcel, IdentityCollection identityMap) {
    Category category;
    int key = parcel .readInt();
    if (identityMap .containsKey(key)) {
      // A key that is still reserved belongs to an instance whose fields are still being read, so
      // a reference back to it is a loop that cannot be resolved; the read aborts.
      if (identityMap .isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      category = ((Category) identityMap .get(key));
    } else {
      // The new Category is registered under a reserved key before its fields are read, so nested
      // reads that run in the meantime find that key reserved.
      int reservedKey = identityMap .reserve();
      category = new Category();
      identityMap .put(reservedKey, category);
      category .setLimit(parcel .readInt());
      category .setPosition(parcel .readInt());
      ArrayList<Item> items;
      int count = parcel .readInt();
      if ((count < 0)) {
        items = null;
      } else {
        items = new java.util.ArrayList<Item>(count);
        for (int i = 0; (i < count); i++) {
          Item item = Item$$Parcelable.read(parcel, identityMap);
          items .add(item);
        }
      }
      category .setItems(items);
      category .setAlcohol((parcel .readInt() == 1));
      category .setName(parcel .readString());
      category .setDescription(parcel .readString());
      category .setId(parcel .readInt());
      category .setMessage(parcel .readString());
      // Stores the finished instance under the key read from the parcel, so later back-references
      // to it resolve to this same object.
      identityMap .put(key, category);
    }
    return category;
  }

}
