/*
 * Parcels and unparcels a SendOrderBody through the Parceler library's IdentityCollection. It
 * writes an identity number first, then the mobile number, the payment list and the message, and
 * reads them back in that same order. A body already written in the same pass is emitted only as
 * its identity and resolved on read to the earlier instance. Payments go through
 * Payment$$Parcelable with the shared collection, so a payment referenced twice is also written
 * once.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SendOrderBody$$Parcelable implements Parcelable, ParcelWrapper<SendOrderBody>
{
  private SendOrderBody sendOrderBody;

  public static final Creator<SendOrderBody$$Parcelable> CREATOR = new Creator<SendOrderBody$$Parcelable>()
  {
    @Override
    public SendOrderBody$$Parcelable createFromParcel(Parcel parcel)
    {
      // A fresh identity collection per unparcel keeps back-references local to this one parcel.
      return new SendOrderBody$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SendOrderBody$$Parcelable[] newArray(int size)
    {
      return new SendOrderBody$$Parcelable[size];
    }
  };

  public SendOrderBody$$Parcelable(SendOrderBody sendOrderBody)
  {
    this.sendOrderBody = sendOrderBody;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(sendOrderBody, parcel, flags, new IdentityCollection());
  }

  public static void write(SendOrderBody sendOrderBody, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // A result of -1 means this body has not been written yet in this pass; any other value is
    // written alone as a back-reference.
    int identity = identityCollection.getKey(sendOrderBody);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityCollection.put(sendOrderBody));
      parcel.writeString(sendOrderBody.getMobileNumber());
      // A null list is written as size -1, and read turns any negative size back into null rather
      // than an empty list, so a null payment list survives the round trip.
      if (sendOrderBody.getPayments() == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(sendOrderBody.getPayments().size());
        for (Payment payment : sendOrderBody.getPayments())
        {
          Payment$$Parcelable.write(payment, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(sendOrderBody.getMessage());
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public SendOrderBody getParcel()
  {
    return sendOrderBody;
  }

  public static SendOrderBody read(Parcel parcel, IdentityCollection identityCollection)
  {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity))
    {
      // A slot that is reserved but not yet filled means a cycle back into an object still being
      // built, which cannot be resolved, so reading stops.
      if (identityCollection.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SendOrderBody) identityCollection.get(identity);
    }
    // Reserving and filling the slot before reading payments lets a nested back-reference to this
    // body resolve to this same instance.
    int reservation = identityCollection.reserve();
    SendOrderBody sendOrderBody = new SendOrderBody();
    identityCollection.put(reservation, sendOrderBody);
    sendOrderBody.setMobileNumber(parcel.readString());
    int size = parcel.readInt();
    List<Payment> payments;
    if (size < 0)
    {
      payments = null;
    }
    else
    {
      payments = new ArrayList<Payment>(size);
      for (int _i = 0; _i < size; _i++)
      {
        payments.add(Payment$$Parcelable.read(parcel, identityCollection));
      }
    }
    sendOrderBody.setPayments(payments);
    sendOrderBody.setMessage(parcel.readString());
    // Registers the body under the identity read from the parcel for later back-references.
    identityCollection.put(identity, sendOrderBody);
    return sendOrderBody;
  }
}
