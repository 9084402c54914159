package app.map;

/**
 * Listener of the concession (feature) sheet.
 */
public interface PlayerActionListener {

    /** The sheet's action button: open url, with title for the page. */
    void onPlayerAction(String url, String title);

    /** The sheet is left, back to the level info. */
    void onRetryFeature();
}
