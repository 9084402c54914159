/*
 * Writes a CustomizableDialogItem into a Parcel as three strings and rebuilds it on read. An
 * IdentityCollection makes an item met twice in one write get stored once and come back as one
 * shared instance. writeToParcel and CREATOR each start a fresh collection, while the static write
 * and read take one from the caller so several objects can share it. read must take the strings in
 * the same order that write puts them.
 */
package com.brivovex.mobile.android.moosdk.ui.views.customizable;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomizableDialog$CustomizableDialogItem$$Parcelable implements Parcelable, ParcelWrapper<CustomizableDialog.CustomizableDialogItem> {
  private CustomizableDialog.CustomizableDialogItem customizableDialogItem;

  public CustomizableDialog$CustomizableDialogItem$$Parcelable(CustomizableDialog.CustomizableDialogItem customizableDialogItem) {
    this.customizableDialogItem = customizableDialogItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(customizableDialogItem, parcel, flags, new IdentityCollection());
  }

  public static void write(CustomizableDialog.CustomizableDialogItem customizableDialogItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an item not yet written; otherwise only its earlier key goes out. For
    // example, the same item written twice yields a key and three strings, then the key alone.
    int identity = identityMap.getKey(customizableDialogItem);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(customizableDialogItem));
      parcel.writeString(customizableDialogItem.getItemIconUrl());
      parcel.writeString(customizableDialogItem.getItemTitle());
      parcel.writeString(customizableDialogItem.getItemDescription());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CustomizableDialog.CustomizableDialogItem getParcel() {
    return customizableDialogItem;
  }

  public static final Parcelable.Creator<CustomizableDialog$CustomizableDialogItem$$Parcelable> CREATOR = new Parcelable.Creator<CustomizableDialog$CustomizableDialogItem$$Parcelable>() {
    @Override
    public CustomizableDialog$CustomizableDialogItem$$Parcelable createFromParcel(Parcel parcel) {
      return new CustomizableDialog$CustomizableDialogItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CustomizableDialog$CustomizableDialogItem$$Parcelable[] newArray(int size) {
      return new CustomizableDialog$CustomizableDialogItem$$Parcelable[size];
    }
  };

  public static CustomizableDialog.CustomizableDialogItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A reserved key means this identity is still being built further up the same read, so
    // returning it would close a cycle.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CustomizableDialog.CustomizableDialogItem) identityMap.get(identity);
    } else {
      // The key is reserved before the fields are read so that a nested read of the same identity
      // is seen as a loop; it is filled in once the item exists.
      int key = identityMap.reserve();
      String itemIconUrl = parcel.readString();
      String itemTitle = parcel.readString();
      String itemDescription = parcel.readString();
      CustomizableDialog.CustomizableDialogItem customizableDialogItem = new CustomizableDialog.CustomizableDialogItem(itemIconUrl, itemTitle, itemDescription);
      identityMap.put(key, customizableDialogItem);
      identityMap.put(identity, customizableDialogItem);
      return customizableDialogItem;
    }
  }
}
