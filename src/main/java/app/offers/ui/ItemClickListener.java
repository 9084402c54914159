/*
 * Callback that receives the id and type of a tapped list item.
 */
package app.offers.ui;

public interface ItemClickListener {
    void onItemClick(String itemId, String listItemType);
}
