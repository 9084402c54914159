/*
 * Holds one menu side as an integer id and name, quantity and unit-of-measurement strings, plus
 * whatever BaseApiModel carries. Parceler's @Parcel annotation pairs it with Side$$Parcelable,
 * which rebuilds it through the no-argument constructor and the setters. Value equality, hashing
 * and toString cover only the four fields declared here.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import org.parceler.Parcel;

@Parcel
public class Side extends BaseApiModel
{
    private int id;
    private String name;
    private String quantity;
    private String unitOfMeasurement;

    /**
     * Leaves id at 0 and the three strings null. Side$$Parcelable.read creates the object with
     * this constructor before setting each field.
     */
    public Side() {
    }

    /**
     * Copy constructor that performs a deep copy of the given object.
     *
     * @param parent object from which a deep copy will be performed
     */
    public Side(Side parent) {
        super();

        // A null parent gives the same defaults as the no-argument constructor instead of
        // throwing.
        if (parent == null) {
            return;
        }

        this.id = parent.getId();
        this.name = parent.getName();
        this.quantity = parent.getQuantity();
        this.unitOfMeasurement = parent.getUnitOfMeasurement();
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }

    @Override
    public String toString() {
        return "Side{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", quantity='" + quantity + '\'' +
                ", unitOfMeasurement='" + unitOfMeasurement + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses getClass() rather than instanceof, a Topping never equals a plain
        // Side, even when the inherited fields match.
        if (o == null || getClass() != o.getClass()) return false;

        Side side = (Side) o;

        if (getId() != side.getId()) {
            return false;
        }

        // Each string is compared null-safely: two nulls match, and a null never matches a
        // non-null.
        if (getName() != null ? !getName().equals(side.getName()) : side.getName() != null) {
            return false;
        }

        if (getQuantity() != null ? !getQuantity().equals(side.getQuantity()) : side.getQuantity() != null) {
            return false;
        }

        return getUnitOfMeasurement() != null ? getUnitOfMeasurement().equals(side.getUnitOfMeasurement()) : side.getUnitOfMeasurement() == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields together with a multiply-by-31 step, using 0 for a null string. For id
        // 7 and all strings null, the result goes 7, 217, 6727 and ends at 208537. It uses the
        // same fields as equals, so equal Sides hash alike.
        int result = getId();
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getQuantity() != null ? getQuantity().hashCode() : 0);
        result = 31 * result + (getUnitOfMeasurement() != null ? getUnitOfMeasurement().hashCode() : 0);
        return result;
    }
}
