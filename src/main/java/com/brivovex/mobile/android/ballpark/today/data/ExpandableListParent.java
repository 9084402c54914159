package com.brivovex.mobile.android.ballpark.today.data;

/**
 * A group item of the expandable list, the item its ExpandableListChild entries point back to.
 */
public class ExpandableListParent extends ExpandableListEntity {

    /**
     * @return always true for a parent
     */
    @Override
    public boolean isParent() {
        return true;
    }
}
