/*
 * Models a menu variant as an id, an item id, sku, plu and upc strings, sale and cost prices and a
 * position held as strings, and a map of string values, plus whatever BaseApiModel carries. The
 * copy constructor gives the new object its own HashMap, so later edits to either map leave the
 * other unchanged. Variant$$Parcelable rebuilds it through the no-argument constructor and the
 * setters. equals, hashCode and toString cover all nine fields declared here.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class Variant extends BaseApiModel
{
    private int id;
    private int itemId;
    private String sku;
    private String plu;
    private String upc;
    private String salePrice;
    private String costPrice;
    private String position;
    /**
     * Null and empty are different states here. equals tells them apart, and Variant$$Parcelable
     * keeps which one it was, though hashCode gives both 0.
     */
    private Map<String, String> values;

    public Variant() {
    }

    /**
     * Copy constructor that performs a deep copy of the given object.
     *
     * @param parent object from which a deep copy will be performed
     */
    public Variant(Variant parent) {
        // A null parent leaves both ints at 0 and every reference, values included, null.
        super();

        if (parent == null) {
            return;
        }

        this.id = parent.getId();
        this.itemId = parent.getItemId();
        this.sku = parent.getSku();
        this.plu = parent.getPlu();
        this.upc = parent.getUpc();
        this.salePrice = parent.getSalePrice();
        this.costPrice = parent.getCostPrice();
        this.position = parent.getPosition();

        // A null source map stays null in the copy rather than becoming empty.
        if (parent.getValues() != null) {
            // Sized from the source map's entry count. Keys and values are immutable Strings, so
            // copying their references gives the copy no shared mutable state with the source
            // beyond the map itself, which is new.
            this.values = new HashMap<>(parent.getValues().size());

            for (Map.Entry<String, String> next : parent.getValues().entrySet()) {
                if (next == null) {
                    continue;
                }

                this.values.put(next.getKey(), next.getValue());
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this Variant and
     * in its equals and hashCode.
     */
    public Map<String, String> getValues() {
        return values;
    }

    /**
     * Keeps the given reference without copying it. Variant$$Parcelable.read passes in the map it
     * has just built, or null.
     */
    public void setValues(Map<String, String> values) {
        this.values = values;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an instance of a subclass never equals a Variant.
        if (o == null || getClass() != o.getClass()) return false;

        Variant variant = (Variant) o;

        // The two ints are compared first. Each string after them is compared null-safely: two
        // nulls match, and a null never matches a non-null.
        if (getId() != variant.getId()) {
            return false;
        }

        if (getItemId() != variant.getItemId()) {
            return false;
        }

        if (getSku() != null ? !getSku().equals(variant.getSku()) : variant.getSku() != null) {
            return false;
        }

        if (getPlu() != null ? !getPlu().equals(variant.getPlu()) : variant.getPlu() != null) {
            return false;
        }

        if (getUpc() != null ? !getUpc().equals(variant.getUpc()) : variant.getUpc() != null) {
            return false;
        }

        if (getSalePrice() != null ? !getSalePrice().equals(variant.getSalePrice()) : variant.getSalePrice() != null) {
            return false;
        }

        if (getCostPrice() != null ? !getCostPrice().equals(variant.getCostPrice()) : variant.getCostPrice() != null) {
            return false;
        }

        if (getPosition() != null ? !getPosition().equals(variant.getPosition()) : variant.getPosition() != null) {
            return false;
        }

        // Map.equals compares entries rather than map classes, so a HashMap equals any other Map
        // holding the same pairs.
        return getValues() != null ? getValues().equals(variant.getValues()) : variant.getValues() == null;

    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, applying a multiply-by-31 step for each after id.
        // With id 1 and itemId 2 the second step gives 33. Later steps can overflow, and int
        // arithmetic wraps silently, which still gives a valid hash.
        int result = getId();
        result = 31 * result + getItemId();
        result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
        result = 31 * result + (getPlu() != null ? getPlu().hashCode() : 0);
        result = 31 * result + (getUpc() != null ? getUpc().hashCode() : 0);
        result = 31 * result + (getSalePrice() != null ? getSalePrice().hashCode() : 0);
        result = 31 * result + (getCostPrice() != null ? getCostPrice().hashCode() : 0);
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        result = 31 * result + (getValues() != null ? getValues().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // values is printed through the map's own toString, so its entries appear in iteration
        // order.
        return "Variant{" +
                "id=" + id +
                ", itemId=" + itemId +
                ", sku='" + sku + '\'' +
                ", plu='" + plu + '\'' +
                ", upc='" + upc + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", costPrice='" + costPrice + '\'' +
                ", position='" + position + '\'' +
                ", values=" + values +
                '}';
    }
}
