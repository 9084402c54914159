package com.brivovex.mobile.android.ballpark.today.data;

/**
 * The object will contain the data for each child item within the list
 */
public class ExpandableListChild extends ExpandableListEntity {

    // Reference to the parent
    public ExpandableListParent parent;

    /**
     * Keeps a back-reference to the owning group, stored exactly as passed in.
     */
    public ExpandableListChild(ExpandableListParent parent) {this.parent = parent;}

    /**
     * Getter to get if a item is a parent
     *
     * @return always false for a child
     */
    @Override
    public boolean isParent() {
        // Overrides the base flag, so setParent(true) never changes what a child reports.
        return false;
    }
}
