/*
 * Flattens a Transaction into an Android Parcel and rebuilds it from one. write emits an identity
 * key, then uuid, status and the nested Authorization, and passes the same IdentityCollection to
 * Authorization$$Parcelable so identity tracking spans the whole object graph. read mirrors that
 * order exactly. Any reordering in one method must be matched in the other, or later reads pick up
 * the wrong values.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for Transaction (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class Transaction$$Parcelable implements android.os.Parcelable, ParcelWrapper<Transaction> {

  /**
   * Android calls this to rebuild the wrapper. A fresh IdentityCollection per parcel keeps keys
   * local to it.
   */
  public static final Parcelable.Creator<Transaction$$Parcelable> CREATOR = new Parcelable.Creator<Transaction$$Parcelable>() {
    @Override
    public Transaction$$Parcelable createFromParcel(Parcel parcel) {
      return new Transaction$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Transaction$$Parcelable[] newArray(int size) {
      return new Transaction$$Parcelable[size];
    }
  };

  private Transaction transaction;

  public Transaction$$Parcelable(Transaction transaction) {
    this.transaction = transaction;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(transaction, parcel, flags, new IdentityCollection());
  }

  public static void write(Transaction transaction, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks a Transaction not yet written in this parcel; one already written goes out as just
    // its key.
    int key = identityMap.getKey(transaction);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(transaction));
      parcel.writeString(transaction.getUuid());
      parcel.writeString(transaction.getStatus());
      // Sharing identityMap means an Authorization reached twice in one parcel is written once.
      Authorization$$Parcelable.write(transaction.getAuthorization(), parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Transaction getParcel() {
    return transaction;
  }

  public static Transaction read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Transaction) identityMap.get(key);
    }
    // Registers the new instance under a reserved key before its fields and the nested
    // Authorization are read, then under the parcel's key once complete.
    int reservedKey = identityMap.reserve();
    Transaction transaction = new Transaction();
    identityMap.put(reservedKey, transaction);
      transaction.setUuid(parcel.readString());
      transaction.setStatus(parcel.readString());
      transaction.setAuthorization(Authorization$$Parcelable.read(parcel, identityMap));
    identityMap.put(key, transaction);
    return transaction;
  }
}
