/*
 * Wraps an Authorization so it can travel in an Android Parcel. write records an identity key,
 * then the transaction id, the status and the amount, and read consumes them in that same order.
 * Keys from the shared IdentityCollection let a repeated instance be written once and rebuilt as
 * the same object. CREATOR always starts reading with a fresh IdentityCollection.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for Authorization (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class Authorization$$Parcelable implements android.os.Parcelable, ParcelWrapper<Authorization> {

  public static final Parcelable.Creator<Authorization$$Parcelable> CREATOR = new Parcelable.Creator<Authorization$$Parcelable>() {
    @Override
    public Authorization$$Parcelable createFromParcel(Parcel parcel) {
      return new Authorization$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Authorization$$Parcelable[] newArray(int size) {
      return new Authorization$$Parcelable[size];
    }
  };

  private Authorization authorization;

  public Authorization$$Parcelable(Authorization authorization) {
    this.authorization = authorization;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(authorization, parcel, flags, new IdentityCollection());
  }

  public static void write(Authorization authorization, Parcel parcel, int flags, IdentityCollection identityMap) {
    int key = identityMap.getKey(authorization);
    // A key other than -1 means this authorization is already in the parcel, so only its key is
    // written and none of its fields are repeated.
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(authorization));
      parcel.writeString(authorization.getTransactionId());
      parcel.writeString(authorization.getStatus());
      // The amount is a nullable Double, so a marker int goes first. A null amount writes just -1,
      // while 12.5 writes 1 and then 12.5.
      if (authorization.getAmount() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(authorization.getAmount());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Authorization getParcel() {
    return authorization;
  }

  public static Authorization read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      // A reserved key belongs to an authorization that is still being read, so returning it would
      // hand out a half-built object. read throws instead.
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Authorization) identityMap.get(key);
    }
    int reservedKey = identityMap.reserve();
    Authorization authorization = new Authorization();
    // The object is registered before its fields are read, so the identity map already holds it
    // while the reads run.
    identityMap.put(reservedKey, authorization);
      authorization.setTransactionId(parcel.readString());
      authorization.setStatus(parcel.readString());
      // A negative marker means null, and no double is read. Any other marker is followed by the
      // double, so this must stay in step with the -1/1 marker that write emits.
      authorization.setAmount(parcel.readInt() < 0 ? null : (Double) parcel.readDouble());
    identityMap.put(key, authorization);
    return authorization;
  }
}
