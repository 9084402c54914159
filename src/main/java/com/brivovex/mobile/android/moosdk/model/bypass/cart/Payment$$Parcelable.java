/*
 * Flattens a Payment into an Android Parcel and rebuilds it from one. write emits an identity key
 * and then, for a Payment not yet seen, its eight fields. read takes the key and, for a new one,
 * reads the same fields back in the same order into a fresh Payment. A shared IdentityCollection
 * maps objects to keys on both sides, so an instance met twice is written once and later
 * referenced by key.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for Payment (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class Payment$$Parcelable implements android.os.Parcelable, ParcelWrapper<Payment> {

  /**
   * Android uses this to rebuild the wrapper. Each parcel starts a new IdentityCollection, so keys
   * never carry over between parcels.
   */
  public static final Parcelable.Creator<Payment$$Parcelable> CREATOR = new Parcelable.Creator<Payment$$Parcelable>() {
    @Override
    public Payment$$Parcelable createFromParcel(Parcel parcel) {
      return new Payment$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Payment$$Parcelable[] newArray(int size) {
      return new Payment$$Parcelable[size];
    }
  };

  private Payment payment;

  public Payment$$Parcelable(Payment payment) {
    this.payment = payment;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(payment, parcel, flags, new IdentityCollection());
  }

  public static void write(Payment payment, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this Payment was not yet written in this parcel; otherwise only its key is written
    // and the fields are skipped.
    int key = identityMap.getKey(payment);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(payment));
      parcel.writeString(payment.getUuid());
      parcel.writeString(payment.getType());
      parcel.writeLong(payment.getAmount());
      parcel.writeString(payment.getTransactionId());
      parcel.writeString(payment.getFortMemberId());
      parcel.writeString(payment.getFortMemberAcn());
      // Booleans go out as 1 or 0, so read must consume an int at this same position.
      parcel.writeInt(payment.isCreditcardBypassTokenized() ? 1 : 0);
      parcel.writeInt(payment.isRcr() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Payment getParcel() {
    return payment;
  }

  public static Payment read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A key already in the map points to an instance rebuilt earlier in this parcel. A reserved
    // key is still being built, which is treated as a loop and stops reading.
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Payment) identityMap.get(key);
    }
    // The instance is registered under a reserved key before its fields are read, and under the
    // key from the parcel once they are filled.
    int reservedKey = identityMap.reserve();
    Payment payment = new Payment();
    identityMap.put(reservedKey, payment);
      payment.setUuid(parcel.readString());
      payment.setType(parcel.readString());
      payment.setAmount(parcel.readLong());
      payment.setTransactionId(parcel.readString());
      payment.setFortMemberId(parcel.readString());
      payment.setFortMemberAcn(parcel.readString());
      // Any stored int other than 1 reads back as false.
      payment.setCreditcardBypassTokenized(parcel.readInt() == 1);
      payment.setRcr(parcel.readInt() == 1);
    identityMap.put(key, payment);
    return payment;
  }
}
