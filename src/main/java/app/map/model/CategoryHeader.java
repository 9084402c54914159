package app.map.model;

import androidx.databinding.BaseObservable;

/**
 * Header of the level info sheet while a category filter is on: title (count and category), the
 * category's tint colour and its list icon.
 */
public class CategoryHeader extends BaseObservable {

    private String title;
    private int tint;
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageTint() {
        return tint;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public int getImage() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
