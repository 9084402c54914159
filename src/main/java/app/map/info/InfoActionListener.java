package app.map.info;

/**
 * Listener of the search sheet: its result rows (InfoAdapter) and its close action.
 */
public interface InfoActionListener {

    /** A result row was tapped; id is the feature id, title the concept name shown on the row. */
    void onFeatureClick(Integer id, String title);

    /** The search sheet is closed, back to the level info. */
    void onRetry();
}
