/*
 * Menu category model holding a limit, a position and a list of Items, on top of the id, name,
 * description, alcohol flag and message handled by BaseMenuItem. The @Parcel annotation ties it to
 * Category$$Parcelable, which writes and reads it through these getters and setters. equals and
 * hashCode cover the same field set, so equal categories hash alike; the message is not part of
 * either.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import java.util.List;

import org.parceler.Parcel;

/**
 * POJO for a menu category.
 */
@Parcel
public class Category extends BaseMenuItem {

    private int limit;

    private int position;

    /**
     * May be null. Parceling keeps null distinct from an empty list.
     */
    private List<Item> items;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Overrides the base type hook with a fixed value for every category.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints the items list through each Item's own toString, so the output grows with the
        // whole category contents.
        return "Category{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                ", limit=" + limit +
                ", alcohol=" + isAlcohol() +
                ", position=" + position +
                ", description='" + getDescription() + '\'' +
                ", items=" + items +
                '}';
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        Category category = (Category) o;

        if (getId() != category.getId()) { return false; }
        if (limit != category.limit) { return false; }
        if (isAlcohol() != category.isAlcohol()) { return false; }
        if (position != category.position) { return false; }
        if (getName() != null ? !getName().equals(category.getName()) : category.getName() != null) { return false; }
        if (getDescription() != null ? !getDescription().equals(category.getDescription()) : category.getDescription() != null) { return false; }
        // List.equals compares elements pairwise in order, so two categories with the same items
        // in a different order are not equal.
        return items != null ? items.equals(category.items) : category.items == null;

    }

    /**
     * Combines the same fields that equals compares, each folded in with the usual multiply-by-31
     * step, keeping it consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = getId();
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + limit;
        result = 31 * result + (isAlcohol() ? 1 : 0);
        result = 31 * result + position;
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }
}
