/*
 * Menu item model that adds price, picture, tax flag, modifiers and cart fields to what
 * BaseMenuItem holds. The copy constructor builds a separate Item whose modifier list is a new
 * list sharing the same Modifier objects. equals and hashCode judge identity by menu fields only,
 * so cart fields such as count and the uuids do not affect comparison. Item$$Parcelable reads and
 * writes every field here through the getters and setters.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * A menu item: its price, picture and modifiers; the count and item uuid are set when the item is
 * put in (or edited from) the cart.
 */
@Parcel
public class Item extends BaseMenuItem {

    /** The type of items, besides categories (0). */
    public static final int TYPE_ITEM = 1;

    private int itemId;
    private int categoryId;
    private String imageUrl;
    private String price;
    private boolean taxInclusive;
    /**
     * Starts as an empty list rather than null, so a new Item can be iterated at once;
     * setModifiers or a parcel read can still make it null.
     */
    private List<Modifier> modifiers = new ArrayList<>();
    /**
     * Defaults to 1, so a freshly built Item stands for a single unit.
     */
    private int count = 1;
    private String itemUuid;
    private String uuid;

    public Item() {
    }

    /** A copy of the item; its modifiers list is a new list of the same modifiers. */
    public Item(Item source) {
        setId(source.getId());
        setName(source.getName());
        setDescription(source.getDescription());
        setAlcohol(source.isAlcohol());
        setMessage(source.getMessage());
        this.itemId = source.itemId;
        this.categoryId = source.categoryId;
        this.imageUrl = source.imageUrl;
        this.price = source.price;
        this.taxInclusive = source.taxInclusive;
        // Only the list is new: adding or removing modifiers on the copy leaves the source
        // untouched, but changing a shared Modifier shows in both.
        this.modifiers = source.modifiers != null ? new ArrayList<>(source.modifiers) : null;
        this.count = source.count;
        this.itemUuid = source.itemUuid;
        this.uuid = source.uuid;
    }

    @Override
    public int getType() {
        return TYPE_ITEM;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The price as the menu gives it, e.g. "8.50". */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isTaxInclusive() {
        return taxInclusive;
    }

    public void setTaxInclusive(boolean taxInclusive) {
        this.taxInclusive = taxInclusive;
    }

    public List<Modifier> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<Modifier> modifiers) {
        this.modifiers = modifiers;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The uuid of the cart line this item stands for, when it is edited from the cart. */
    public String getItemUuid() {
        return itemUuid;
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Item item = (Item) o;
        // count, imageUrl, description, taxInclusive and the uuids are left out, so the same dish
        // with count 1 and with count 3 compares equal.
        return getId() == item.getId() && itemId == item.itemId && categoryId == item.categoryId
                && (price != null ? price.equals(item.price) : item.price == null)
                && (getName() != null ? getName().equals(item.getName()) : item.getName() == null)
                && (modifiers != null ? modifiers.equals(item.modifiers) : item.modifiers == null);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals checks and leaves out modifiers, so equal Items
        // always hash alike, while Items that differ only in modifiers share a hash.
        int result = getId();
        result = 31 * result + itemId;
        result = 31 * result + categoryId;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Item{id=" + getId() + ", itemId=" + itemId + ", name='" + getName() + "', price=" + price
                + ", count=" + count + ", modifiers=" + modifiers + '}';
    }
}
