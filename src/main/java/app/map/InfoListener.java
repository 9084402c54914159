package app.map;

/**
 * Listener of the level info sheet: its feature list (AdapterViewState rows) and its header buttons.
 */
public interface InfoListener {

    /** A feature row was tapped; id is the feature id, title the concept name shown on the row. */
    void onFeatureClick(Integer id, String title);

    /** The category filter of the sheet is dropped. */
    void onReset();

    /** The search sheet is asked for. */
    void onHome();
}
