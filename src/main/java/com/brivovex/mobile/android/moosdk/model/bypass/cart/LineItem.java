/*
 * Represents one cart entry: an item id, quantity, unit price, tax-inclusive flag, alcohol flag,
 * uuid and a list of selected modifiers. The copy constructor builds a copy whose modifier list
 * holds new LineItemModifier objects, so editing the copy's modifiers leaves the source's
 * untouched. equals and hashCode use the same set of fields, so items compare by value and behave
 * consistently in hash collections. alcohol is left out of both.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/** Used for adding items to a cart */
@Parcel
public class LineItem extends BaseApiModel {

    /** Shift used to fold the price's long bits into the hash code. */
    private static final int SHIFT_MAGIC = 32;

    private int count;
    private String name;
    private double price;
    /**
     * Starts as an empty list, so a new item has a non-null modifier list; it becomes null only
     * through setSelectionGroups or when a parcel read meets a -1 count.
     */
    private List<LineItemModifier> selectionGroups = new ArrayList<>();

    private boolean taxInclusive;

    private int itemId;
    private String uuid;
    private boolean alcohol = false;

    public LineItem () {}

    /**
     * The source must have a non-null selection group list, because its size is read directly;
     * fields held by the base model, such as message, are not copied here.
     */
    public LineItem (final LineItem lineItem) {
        uuid = lineItem.getUuid();
        count = lineItem.getCount();
        itemId = lineItem.getItemId();
        price = lineItem.getPrice();
        name = lineItem.getName();
        taxInclusive = lineItem.isTaxInclusive();
        alcohol = lineItem.isAlcohol();

        // Each modifier is rebuilt through its copy constructor, so the two items never share
        // modifier objects.
        final List<LineItemModifier> mods = new ArrayList<>(lineItem.getSelectionGroups().size());
        for (final LineItemModifier m : lineItem.getSelectionGroups()) {
            mods.add (new LineItemModifier (m));
        }
        // Appends to the list created by the field initializer instead of replacing it.
        selectionGroups.addAll (mods);
    }

    public String getUuid () {
        return uuid;
    }

    public void setUuid (final String uuid) {
        this.uuid = uuid;
    }

    public int getCount () {
        return count;
    }

    public void setCount (final int count) {
        this.count = count;
    }

    public int getItemId () {
        return itemId;
    }

    public void setItemId (final int itemId) {
        this.itemId = itemId;
    }

    public double getPrice () {
        return price;
    }

    public void setPrice (final double price) {
        this.price = price;
    }

    public String getName () {
        return name;
    }

    public void setName (final String name) {
        this.name = name;
    }

    public boolean isTaxInclusive () {
        return taxInclusive;
    }

    public void setTaxInclusive (final boolean taxInclusive) {
        this.taxInclusive = taxInclusive;
    }

    public List<LineItemModifier> getSelectionGroups () {
        return selectionGroups;
    }

    public void setSelectionGroups (final List<LineItemModifier> selectionGroups) {
        this.selectionGroups = selectionGroups;
    }

    @Override
    public boolean equals (final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        final LineItem lineItem = (LineItem) obj;

        // Price uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0; selection groups
        // compare element by element in list order.
        return getCount() == lineItem.getCount() && getItemId() == lineItem.getItemId()
               && Double.compare (lineItem.getPrice(), getPrice()) == 0 && isTaxInclusive() == lineItem.isTaxInclusive()
               && (getUuid() != null ? getUuid().equals (lineItem.getUuid()) : lineItem.getUuid() == null)
               && (getName() != null ? getName().equals (lineItem.getName()) : lineItem.getName() == null)
               && (getSelectionGroups() != null ? getSelectionGroups().equals (lineItem.getSelectionGroups())
                                               : lineItem.getSelectionGroups() == null);
    }

    @Override
    public int hashCode () {
        int result;
        long temp;
        result = getUuid() != null ? getUuid().hashCode() : 0;
        // Each step multiplies by 31 and adds the next field, using the same fields equals checks,
        // so equal items get equal hashes.
        result = 31 * result + getCount();
        result = 31 * result + getItemId();
        temp = Double.doubleToLongBits (getPrice());
        // Folds the upper 32 bits onto the lower before narrowing to int; for example, price 1.0
        // has bits 0x3FF0000000000000, and the XOR leaves 0x3FF00000 in the low half, contributing
        // 1072693248.
        result = 31 * result + (int) (temp ^ (temp >>> SHIFT_MAGIC));
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (isTaxInclusive() ? 1 : 0);
        result = 31 * result + (getSelectionGroups() != null ? getSelectionGroups().hashCode() : 0);
        return result;
    }

    public boolean isAlcohol () {
        return alcohol;
    }

    public void setAlcohol (final boolean alcohol) {
        this.alcohol = alcohol;
    }
}
