/*
 * Parcelable wrapper for Modifier that writes its scalar fields and nests each option through
 * ModifierOption$$Parcelable, passing along the same IdentityCollection. Because the map is
 * shared, an option instance that appears twice is written in full once and as a key afterwards,
 * and on reading both positions get the same object. write and read must keep the same field
 * order: requireSelection, additionalPrice, limitSelectionTo, name, options, id, type, message.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Modifier$$Parcelable
    implements android.os.Parcelable,
        ParcelWrapper<Modifier>
{

  /**
   * Each unparceled modifier gets its own identity map, so instances are never shared across
   * separate parcels.
   */
  public static final Parcelable.Creator<Modifier$$Parcelable> CREATOR = new Parcelable.Creator<Modifier$$Parcelable>() {
    @Override
    public Modifier$$Parcelable createFromParcel(Parcel parcel) {
      return new Modifier$$Parcelable(Modifier$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Modifier$$Parcelable[] newArray(int size) {
      return new Modifier$$Parcelable[size];
    }
  };
  private Modifier modifier;

  public Modifier$$Parcelable(Modifier modifier) {
    this.modifier = modifier;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(modifier, parcel, flags, new IdentityCollection());
  }

  /**
   * An unseen modifier gets a new key from put, and that key is written before its fields. A seen
   * modifier is written as its key alone.
   */
  public static void write(Modifier modifier, Parcel parcel, int flags, IdentityCollection identityMap) {
    int key = identityMap .getKey(modifier);
    if ((key != -1)) {
      parcel .writeInt(key);
    } else {
      parcel .writeInt(identityMap .put(modifier));
      parcel .writeInt((modifier .isRequireSelection ())? 1 : 0);
      parcel .writeString(modifier .getAdditionalPrice());
      parcel .writeInt(modifier .getLimitSelectionTo());
      parcel .writeString(modifier .getName());
      // A count of -1 marks a null options list, so a Modifier with null options comes back with
      // null, while an empty list comes back empty.
      if ((modifier .getOptions() == null)) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(modifier .getOptions().size());
        for (ModifierOption modifierOption : modifier .getOptions()) {
          // Reusing identityMap here lets the nested writer recognise options already written
          // elsewhere in this parcel.
          ModifierOption$$Parcelable.write(modifierOption, parcel, flags, identityMap);
        }
      }
      parcel .writeInt(modifier .getId());
      parcel .writeString(modifier .getType());
      parcel .writeString(modifier .getMessage());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Modifier getParcel() {
    return modifier;
  }

  /**
   * Reads back what write produced, in the same order. A key already in the map returns the
   * existing instance instead of reading fields.
   */
  public static Modifier read(Parcel parcel, IdentityCollection identityMap) {
    Modifier modifier;
    int key = parcel .readInt();
    if (identityMap .containsKey(key)) {
      // A reserved key points at a modifier still under construction, which would be a cycle. The
      // read stops with an exception instead.
      if (identityMap .isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      modifier = ((Modifier) identityMap .get(key));
    } else {
      // Reserving and registering the empty Modifier before its options are read means any nested
      // reference to it is seen as reserved.
      int reservedKey = identityMap .reserve();
      modifier = new Modifier();
      identityMap .put(reservedKey, modifier);
      modifier .setRequireSelection((parcel .readInt() == 1));
      modifier .setAdditionalPrice(parcel .readString());
      modifier .setLimitSelectionTo(parcel .readInt());
      modifier .setName(parcel .readString());
      ArrayList<ModifierOption> options;
      int count = parcel .readInt();
      if ((count < 0)) {
        options = null;
      } else {
        // The list is presized to the count read. Each element is read through the shared map, so
        // repeated keys yield the same ModifierOption.
        options = new java.util.ArrayList<ModifierOption>(count);
        for (int i = 0; (i < count); i++) {
          ModifierOption modifierOption = ModifierOption$$Parcelable.read(parcel, identityMap);
          options .add(modifierOption);
        }
      }
      modifier .setOptions(options);
      modifier .setId(parcel .readInt());
      modifier .setType(parcel .readString());
      modifier .setMessage(parcel .readString());
      // Registers the completed modifier under the key from the parcel for any later
      // back-reference.
      identityMap .put(key, modifier);
    }
    return modifier;
  }

}
