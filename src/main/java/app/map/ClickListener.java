package app.map;

/**
 * Click of the level info sheet that opens the level selection.
 */
public interface ClickListener {

    void onRefresh();
}
