/*
 * A list row holding a section title together with the view type and layout id that the adapter
 * reads through ListItem. It extends BaseObservable so data binding can observe it.
 */
package app.list;

import app.list.ListItem;

public class HeaderItem extends androidx.databinding.BaseObservable implements ListItem {

    public int kind;
    public String title;
    public final int layoutId;

    public HeaderItem(int kind, int layoutId, String title) {
        this.layoutId = layoutId;
        this.kind = kind;
        this.title = title;
    }

    @Override
    public int getViewType() {
        return this.kind;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public String getTitle() {
        return this.title;
    }
}
