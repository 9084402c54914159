package com.brivovex.mobile.android.moosdk.model.menu;

import org.parceler.Parcel;

/**
 * Represents a topping in a MOO SDK menu.
 * <p>
 * Extends the {@link Side} class with one additional field.
 *
 */
@Parcel
public class Topping extends Side
{
    /**
     * This is the only field added to Side. Copying, equals and hashCode chain to Side for the
     * rest.
     */
    private String price;

    public Topping() {
    }

    /**
     * Copy constructor that performs a deep copy of the given object.
     *
     * @param parent object from which a deep copy will be performed
     */
    public Topping(Topping parent) {
        // super(parent) already copies the Side fields. The second null check keeps a null parent
        // from reaching getPrice.
        super(parent);

        if (parent == null) {
            return;
        }

        this.price = parent.getPrice();
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "Topping{" +
                "price='" + price + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null || getClass() != that.getClass()) return false;
        // The getClass check means a Topping never equals a plain Side with the same fields.
        if (!super.equals(that)) return false;

        Topping topping = (Topping) that;

        return getPrice() != null ? getPrice().equals(topping.getPrice()) : topping.getPrice() == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        return result;
    }
}
