package app.map;

/**
 * Listener of the level selection list (ActionHandler rows and the level sheet).
 */
public interface ItemStatus {

    /** A level row was tapped; levelId is the Level's id. */
    void onLevelSelected(Integer levelId);

    /** The level selection sheet was closed without a choice. */
    void onRetryLevel();
}
