/*
 * Parcelable wrapper for a single ModifierOption, used directly and as the nested writer and
 * reader for Modifier$$Parcelable. Like the other wrappers, it writes a key from the shared
 * IdentityCollection before the fields, or only the key for an instance already written in the
 * same pass. The field order is quantity, price, name, checked, id, message, and read must follow
 * it exactly.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ModifierOption$$Parcelable
    implements android.os.Parcelable,
        ParcelWrapper<ModifierOption>
{

  public static final Parcelable.Creator<ModifierOption$$Parcelable> CREATOR = new Parcelable.Creator<ModifierOption$$Parcelable>() {
    @Override
    public ModifierOption$$Parcelable createFromParcel(Parcel parcel) {
      return new ModifierOption$$Parcelable(ModifierOption$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ModifierOption$$Parcelable[] newArray(int size) {
      return new ModifierOption$$Parcelable[size];
    }
  };
  private ModifierOption modifierOption;

  public ModifierOption$$Parcelable(ModifierOption modifierOption) {
    this.modifierOption = modifierOption;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identity map here covers only this option. When it is nested inside a modifier, the
    // modifier's map is passed to write instead.
    write(modifierOption, parcel, flags, new IdentityCollection());
  }

  /**
   * key -1 means this option has not been written in the current pass, so its fields follow the
   * new key. Otherwise only the existing key is written.
   */
  public static void write(ModifierOption modifierOption, Parcel parcel, int flags, IdentityCollection identityMap) {
    int key = identityMap .getKey(modifierOption);
    if ((key != -1)) {
      parcel .writeInt(key);
    } else {
      parcel .writeInt(identityMap .put(modifierOption));
      parcel .writeString(modifierOption .getQuantity());
      parcel .writeString(modifierOption .getPrice());
      parcel .writeString(modifierOption .getName());
      // The checked flag is written as 1 or 0, and read restores true only for 1.
      parcel .writeInt((modifierOption .isChecked ())? 1 : 0);
      parcel .writeInt(modifierOption .getId());
      parcel .writeString(modifierOption .getMessage());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ModifierOption getParcel() {
    return modifierOption;
  }

  /**
   * A key already present returns the shared instance, so two modifiers that referenced the same
   * option object get one object back.
   */
  public static ModifierOption read(Parcel parcel, IdentityCollection identityMap) {
    ModifierOption modifierOption;
    int key = parcel .readInt();
    if (identityMap .containsKey(key)) {
      // A reserved key marks an option still being read; reaching it again is a cycle and aborts
      // the read.
      if (identityMap .isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      modifierOption = ((ModifierOption) identityMap .get(key));
    } else {
      // The empty instance is registered under a reserved key first, then filled, then stored
      // under the parcel's key on completion.
      int reservedKey = identityMap .reserve();
      modifierOption = new ModifierOption();
      identityMap .put(reservedKey, modifierOption);
      modifierOption .setQuantity(parcel .readString());
      modifierOption .setPrice(parcel .readString());
      modifierOption .setName(parcel .readString());
      modifierOption .setChecked((parcel .readInt() == 1));
      modifierOption .setId(parcel .readInt());
      modifierOption .setMessage(parcel .readString());
      identityMap .put(key, modifierOption);
    }
    return modifierOption;
  }

}
