package com.brivovex.mobile.android.ballpark.today.data;

/**
 * To converge generic objects within the expandable list it is recommended that all objects extend common Entity
 * class
 */
public class ExpandableListEntity {

    // Recognize whether the item is a parent
    public boolean isParent;

    /**
     * Getter to get if a item is a parent
     *
     * @return whether the item is a parent
     */
    public boolean isParent() {
        // The flag is false until setParent is called; ExpandableListChild overrides this getter
        // instead of using it.
        return isParent;
    }

    /**
     * Setter to set a item is a parent or not
     *
     * @param isParent whether the item is a parent
     */
    public void setParent(boolean isParent) {
        this.isParent = isParent;
    }
}
