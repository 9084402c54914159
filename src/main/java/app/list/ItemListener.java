package app.list;

/**
 * Receives the clicks of a game row (the game list's rows, through DateSectionAdapter and the
 * game_list_item binding's action variable). GameListFragment
 * opens the game's page for a game or team click and the buy-tickets screen for the tickets
 * button; onGameItemAction is the row's secondary action, which a list may ignore.
 */
public interface ItemListener {
    void onGameClicked(GameListItem item);

    void onTeamClicked(GameListItem item);

    void onBuyTicketsClicked(GameListItem item);

    void onGameItemAction(GameListItem item);
}
