package app.sections;

import app.list.ListRow;

/**
 * A row of a sectioned list that names its own kind (view type) and layout.
 */
public interface ListItem extends ListRow {
    int getKind();

    int getLayoutId();
}
