/*
 * Holds one modifier chosen for a cart line: its id, price and name, plus whatever the base model
 * provides. equals and hashCode compare by id, price and name only, and the copy constructor
 * copies just those three. LineItem uses that copy constructor when it copies its modifier list.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import org.parceler.Parcel;

/** Modifiers added to items to manipulate their state */
@Parcel
public class LineItemModifier extends BaseApiModel {

    /**
     * Shift that folds the price's upper 32 bits onto the lower 32 in hashCode.
     */
    private static final int MAGIC_SHIFT = 32;

    private int id;
    private double price;
    private String name;

    public LineItemModifier (final LineItemModifier lineItemModifier) {
        this.id = lineItemModifier.getId();
        this.price = lineItemModifier.getPrice();
        this.name = lineItemModifier.getName();
    }

    public LineItemModifier () {
    }

    public int getId () {
        return id;
    }

    public void setId (final int id) {
        this.id = id;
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

    @Override
    public boolean equals (final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        final LineItemModifier that = (LineItemModifier) obj;

        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0.
        return getId() == that.getId() && Double.compare (that.getPrice(), getPrice()) == 0
               && (getName() != null ? getName().equals (that.getName()) : that.getName() == null);
    }

    @Override
    public int hashCode () {
        int result;
        long temp;
        result = getId();
        temp = Double.doubleToLongBits (getPrice());
        // For example, price 2.0 has bits 0x4000000000000000, and XOR with its upper half gives
        // 0x40000000 = 1073741824, which is added after multiplying the id by 31.
        result = 31 * result + (int) (temp ^ (temp >>> MAGIC_SHIFT));
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }
}
