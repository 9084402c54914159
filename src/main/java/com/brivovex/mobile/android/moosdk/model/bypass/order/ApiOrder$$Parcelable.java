/*
 * Flattens an ApiOrder into an Android Parcel and rebuilds it from one. It uses the Parceler
 * library's IdentityCollection so that an object reached twice in one graph is written once and
 * read back as the same instance. write and read must visit the fields in exactly the same order,
 * because the parcel carries no field names. Nested payments, line items, the fulfillment location
 * and the transaction are handed to their own wrappers' static write and read with the same
 * collection. CREATOR is the entry point Android uses to unparcel, and writeToParcel is the one it
 * uses to parcel.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem$$Parcelable;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment$$Parcelable;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Transaction$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ApiOrder$$Parcelable implements Parcelable, ParcelWrapper<ApiOrder>
{
  private ApiOrder apiOrder;

  public static final Creator<ApiOrder$$Parcelable> CREATOR = new Creator<ApiOrder$$Parcelable>()
  {
    @Override
    public ApiOrder$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level unparcel starts a fresh identity collection, so identities are shared only
      // within one parcel.
      return new ApiOrder$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ApiOrder$$Parcelable[] newArray(int size)
    {
      return new ApiOrder$$Parcelable[size];
    }
  };

  public ApiOrder$$Parcelable(ApiOrder apiOrder)
  {
    this.apiOrder = apiOrder;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(apiOrder, parcel, flags, new IdentityCollection());
  }

  public static void write(ApiOrder apiOrder, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // getKey returns -1 for an order not yet written in this pass; otherwise only its identity
    // number is written, and the reader resolves it to the earlier instance.
    int identity = identityCollection.getKey(apiOrder);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      // put assigns the new identity, which is written first so read can register the instance
      // before its fields arrive.
      parcel.writeInt(identityCollection.put(apiOrder));
      parcel.writeString(apiOrder.getOrderUuid());
      // Nullable doubles are stored behind a marker int: -1 for null, or 1 followed by the value;
      // read only checks whether the marker is negative.
      if (apiOrder.getSubtotalPreTax() == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeDouble(apiOrder.getSubtotalPreTax());
      }
      parcel.writeString(apiOrder.getMobileNumber());
      // Lists use their size as the marker: -1 for null, otherwise the size followed by each
      // element, so two payments write 2 and then two payment records.
      if (apiOrder.getPayments() == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(apiOrder.getPayments().size());
        for (Payment payment : apiOrder.getPayments())
        {
          Payment$$Parcelable.write(payment, parcel, flags, identityCollection);
        }
      }
      if (apiOrder.getTaxTotal() == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeDouble(apiOrder.getTaxTotal());
      }
      parcel.writeString(apiOrder.getLocationDescription());
      // Booleans travel as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(apiOrder.isForSeatDelivery()?1:0);
      parcel.writeString(apiOrder.getFulfillmentStatus());
      if (apiOrder.getLineItems() == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(apiOrder.getLineItems().size());
        for (LineItem lineItem : apiOrder.getLineItems())
        {
          LineItem$$Parcelable.write(lineItem, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(apiOrder.getCreatedAt());
      if (apiOrder.getTotal() == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeDouble(apiOrder.getTotal());
      }
      parcel.writeInt(apiOrder.isExpressLane()?1:0);
      parcel.writeInt(apiOrder.getLocationId());
      parcel.writeInt(apiOrder.getVenueId());
      parcel.writeInt(apiOrder.getId());
      parcel.writeString(apiOrder.getEmail());
      parcel.writeString(apiOrder.getUpdatedAt());
      parcel.writeString(apiOrder.getLocationName());
      parcel.writeInt(apiOrder.getTipAmount());
      parcel.writeString(apiOrder.getSectionId());
      parcel.writeInt(apiOrder.getTotalCalories());
      parcel.writeString(apiOrder.getRowId());
      parcel.writeString(apiOrder.getSeat());
      parcel.writeInt(apiOrder.getFriendlyId());
      FulfillmentLocation$$Parcelable.write(apiOrder.getFulfillmentLocation(), parcel, flags, identityCollection);
      parcel.writeString(apiOrder.getUserUuid());
      parcel.writeString(apiOrder.getCartedAt());
      Transaction$$Parcelable.write(apiOrder.getTransaction(), parcel, flags, identityCollection);
      // getStatus turns a null or empty status into an empty string, so a null status comes back
      // as "" after a round trip.
      parcel.writeString(apiOrder.getStatus());
      parcel.writeString(apiOrder.getMessage());
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public ApiOrder getParcel()
  {
    return apiOrder;
  }

  public static ApiOrder read(Parcel parcel, IdentityCollection identityCollection)
  {
    // The first int is either a back-reference to an object already read or the identity of a new
    // one.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity))
    {
      // A slot that is reserved but still unfilled means this object is referenced from inside its
      // own construction, which cannot be resolved, so reading stops with an exception.
      if (identityCollection.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ApiOrder) identityCollection.get(identity);
    }
    // The new instance goes into a reserved slot before any nested read, so a payment or line item
    // that refers back to this order gets this same object.
    int reservation = identityCollection.reserve();
    ApiOrder apiOrder = new ApiOrder();
    identityCollection.put(reservation, apiOrder);
    apiOrder.setOrderUuid(parcel.readString());
    // Mirrors the marker write: a negative int yields null and no double is consumed; otherwise
    // the next double is the value.
    apiOrder.setSubtotalPreTax(parcel.readInt() < 0?null:parcel.readDouble());
    apiOrder.setMobileNumber(parcel.readString());
    int size = parcel.readInt();
    List<Payment> payments;
    if (size < 0)
    {
      // A negative size yields null; ApiOrder.getPayments later swaps that for an empty list on
      // first access.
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
    apiOrder.setPayments(payments);
    apiOrder.setTaxTotal(parcel.readInt() < 0?null:parcel.readDouble());
    apiOrder.setLocationDescription(parcel.readString());
    apiOrder.setForSeatDelivery((parcel.readInt() == 1));
    apiOrder.setFulfillmentStatus(parcel.readString());
    List<LineItem> lineItems;
    size = parcel.readInt();
    if (size < 0)
    {
      // setLineItems maps null to a fresh empty list, so the rebuilt order never holds a null
      // line-item list.
      lineItems = null;
    }
    else
    {
      lineItems = new ArrayList<LineItem>(size);
      for (int _i = 0; _i < size; _i++)
      {
        lineItems.add(LineItem$$Parcelable.read(parcel, identityCollection));
      }
    }
    apiOrder.setLineItems(lineItems);
    apiOrder.setCreatedAt(parcel.readString());
    apiOrder.setTotal(parcel.readInt() < 0?null:parcel.readDouble());
    apiOrder.setExpressLane((parcel.readInt() == 1));
    apiOrder.setLocationId(parcel.readInt());
    apiOrder.setVenueId(parcel.readInt());
    apiOrder.setId(parcel.readInt());
    apiOrder.setEmail(parcel.readString());
    apiOrder.setUpdatedAt(parcel.readString());
    apiOrder.setLocationName(parcel.readString());
    apiOrder.setTipAmount(parcel.readInt());
    apiOrder.setSectionId(parcel.readString());
    apiOrder.setTotalCalories(parcel.readInt());
    apiOrder.setRowId(parcel.readString());
    apiOrder.setSeat(parcel.readString());
    apiOrder.setFriendlyId(parcel.readInt());
    apiOrder.setFulfillmentLocation(FulfillmentLocation$$Parcelable.read(parcel, identityCollection));
    apiOrder.setUserUuid(parcel.readString());
    apiOrder.setCartedAt(parcel.readString());
    apiOrder.setTransaction(Transaction$$Parcelable.read(parcel, identityCollection));
    apiOrder.setStatus(parcel.readString());
    apiOrder.setMessage(parcel.readString());
    // Registers the finished order under the identity read from the parcel, so later
    // back-references in the same parcel return it.
    identityCollection.put(identity, apiOrder);
    return apiOrder;
  }
}
