/*
 * Model for one selectable modifier option: id, name, price and quantity as strings, and a checked
 * flag recording whether it is selected. ModelTransformer reads the flag to decide which options
 * go into a line item and sets it again when rebuilding a menu item. The copy constructor lets
 * Modifier copy options independently, and ModifierOption$$Parcelable parcels the fields through
 * the accessors.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import org.parceler.Parcel;

/**
 * Pojo for menu item modifier option.
 */
@Parcel
public class ModifierOption extends BaseApiModel {

    private int id;

    private String name;

    /**
     * Kept as a string. ModelTransformer writes String.valueOf of a line item price here when
     * restoring a selection.
     */
    private String price;

    private String quantity;

    /**
     * Selection state. Because it is part of equals and hashCode, toggling it changes both, so an
     * option should not be changed while it sits in a hash-based collection.
     */
    private boolean checked;

    public ModifierOption() {
    }

    /**
     * A null source gives an option with id 0, null strings and unchecked. Only the five fields
     * declared here are copied.
     */
    public ModifierOption(ModifierOption source) {
        if (source != null) {
            this.id = source.getId();
            this.name = source.getName();
            this.price = source.getPrice();
            this.quantity = source.getQuantity();
            this.checked = source.isChecked();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        ModifierOption that = (ModifierOption) o;

        if (getId() != that.getId()) { return false; }
        if (isChecked() != that.isChecked()) { return false; }
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) { return false; }
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) { return false; }
        return getQuantity() != null ? getQuantity().equals(that.getQuantity()) : that.getQuantity() == null;

    }

    @Override
    public int hashCode() {
        int result = getId();
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        result = 31 * result + (getQuantity() != null ? getQuantity().hashCode() : 0);
        result = 31 * result + (isChecked() ? 1 : 0);
        return result;
    }
}
