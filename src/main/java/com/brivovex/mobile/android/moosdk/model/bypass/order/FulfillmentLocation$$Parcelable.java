/*
 * Flattens a FulfillmentLocation into an Android Parcel and rebuilds it from one. write emits an
 * identity key and, for an unseen instance, pickupCode, deviceSn and name as three strings. read
 * consumes the key and, for a new key, reads the three strings in that same order into a fresh
 * FulfillmentLocation. The IdentityCollection keeps one key per instance, so repeated references
 * in one parcel come back as a single object.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Written as the Parceler processor would for FulfillmentLocation (the processor does not run on this tree).
 * read consumes the values in the order write produces them.
 */
public class FulfillmentLocation$$Parcelable implements android.os.Parcelable, ParcelWrapper<FulfillmentLocation> {

  /**
   * Android's rebuild hook. Each parcel gets its own IdentityCollection, so keys start over per
   * parcel.
   */
  public static final Parcelable.Creator<FulfillmentLocation$$Parcelable> CREATOR = new Parcelable.Creator<FulfillmentLocation$$Parcelable>() {
    @Override
    public FulfillmentLocation$$Parcelable createFromParcel(Parcel parcel) {
      return new FulfillmentLocation$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public FulfillmentLocation$$Parcelable[] newArray(int size) {
      return new FulfillmentLocation$$Parcelable[size];
    }
  };

  private FulfillmentLocation fulfillmentLocation;

  public FulfillmentLocation$$Parcelable(FulfillmentLocation fulfillmentLocation) {
    this.fulfillmentLocation = fulfillmentLocation;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(fulfillmentLocation, parcel, flags, new IdentityCollection());
  }

  public static void write(FulfillmentLocation fulfillmentLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written in this parcel; otherwise only the key goes out and the fields are
    // skipped.
    int key = identityMap.getKey(fulfillmentLocation);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // put assigns the next key, which read later uses to match repeated references.
      parcel.writeInt(identityMap.put(fulfillmentLocation));
      parcel.writeString(fulfillmentLocation.getPickupCode());
      parcel.writeString(fulfillmentLocation.getDeviceSn());
      parcel.writeString(fulfillmentLocation.getName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public FulfillmentLocation getParcel() {
    return fulfillmentLocation;
  }

  public static FulfillmentLocation read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A known key returns the instance already rebuilt. A key that is only reserved means the
    // object is still mid-build, and reading stops with an exception.
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FulfillmentLocation) identityMap.get(key);
    }
    int reservedKey = identityMap.reserve();
    FulfillmentLocation fulfillmentLocation = new FulfillmentLocation();
    identityMap.put(reservedKey, fulfillmentLocation);
      fulfillmentLocation.setPickupCode(parcel.readString());
      fulfillmentLocation.setDeviceSn(parcel.readString());
      fulfillmentLocation.setName(parcel.readString());
    identityMap.put(key, fulfillmentLocation);
    return fulfillmentLocation;
  }
}
