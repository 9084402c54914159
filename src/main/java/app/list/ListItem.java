package app.list;

/**
 * A list row that names its own view type and layout (section headers).
 */
public interface ListItem extends ListRow {
    int getViewType();

    int getLayoutId();
}
