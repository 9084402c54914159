package com.brivovex.mobile.android.ballpark.menu.view;

/**
 * A menu section's view: it shows the section's data (its title), an icon (0: none) and, when the section
 * has more entries than it shows, a "more" text.
 */
public interface SectionContent {

    void setData(Object data);

    void setIcon(int resourceId);

    void setHasMore(boolean hasMore, String text);
}
