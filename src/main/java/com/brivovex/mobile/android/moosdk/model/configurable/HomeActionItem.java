/*
 * Holds one home screen help link (position, label and url). It sorts by position and is equal to
 * another link only when all three fields match, with a matching hashCode, so it can serve as a
 * key in hash-based collections.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import org.parceler.Parcel;

/**
 * A help link of the home screen; links are shown by position.
 */
@Parcel
public class HomeActionItem implements Comparable<HomeActionItem> {

    private int position;
    private String label;
    private String url;

    public HomeActionItem() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int compareTo(HomeActionItem other) {
        // Looks at position alone, so two links at the same position with different labels compare
        // as 0 even though equals calls them different.
        return Integer.compare(position, other.position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // HomeActionItem.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HomeActionItem that = (HomeActionItem) o;
        return position == that.position
                && (label != null ? label.equals(that.label) : that.label == null)
                && (url != null ? url.equals(that.url) : that.url == null);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. Position 1 with null label and url gives 31 * (31
        // * 1 + 0) + 0 = 961.
        int result = position;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
