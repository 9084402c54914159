package app.list

/**
 * A row of a sectioned list that names its own view type and the layout it is shown with (a
 * section header, for instance).
 */
interface ListItem : ListRow {
    fun getViewType(): Int

    fun getLayoutId(): Int
}
