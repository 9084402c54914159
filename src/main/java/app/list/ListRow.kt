package app.list

/**
 * A row of a sectioned list (a game, a contact, a header): what the list adapters hold.
 */
interface ListRow
