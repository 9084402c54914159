package app.map.model;

import androidx.databinding.BaseObservable;

/**
 * One row of a feature list (level info sheet, search results): the concept's name, a title line
 * (near section and level), the category icon and tint, the feature id, and whether the icon shows
 * (only while no category filter is on, since the header shows it then).
 */
public class FeatureListItem extends BaseObservable {

    private final String name;
    private final String title;
    private final int icon;
    private final Integer id;
    private final int iconColor;
    private final boolean iconVisible;

    public FeatureListItem(String name, String title, int icon, Integer id, int iconColor, boolean iconVisible) {
        this.name = name;
        this.title = title;
        this.icon = icon;
        this.id = id;
        this.iconColor = iconColor;
        this.iconVisible = iconVisible;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public int getIconColor() {
        return iconColor;
    }

    public boolean isIconVisible() {
        return iconVisible;
    }
}
