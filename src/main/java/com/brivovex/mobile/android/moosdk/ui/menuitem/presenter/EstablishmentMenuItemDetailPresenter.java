package com.brivovex.mobile.android.moosdk.ui.menuitem.presenter;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;
import com.brivovex.mobile.android.moosdk.ui.menuitem.view.EstablishmentMenuItemDetailView;

/**
 * Presenter for the menu item detail screen. It turns modifier, quantity and cart actions into
 * updates on the attached view.
 */
public interface EstablishmentMenuItemDetailPresenter extends BasePresenter {
    /**
     * Call this before any other method. Results are pushed to this view, and cart events start
     * arriving once it is attached.
     */
    void attachView(EstablishmentMenuItemDetailView v);

    /**
     * This method is called while the user selects an option or modifier and allows the item to be validated
     * based on the current selected state of its modifiers.
     * @param item the item whose modifiers will be validated.
     * @param currentModifier the modifier whose selected value has changed.
     * @param currentOption the currently selected option.
     * @param isChecked checked state
     */
    void modifierHasChanged(
            final Item item, final Modifier currentModifier, final ModifierOption currentOption, final boolean isChecked);
    /**
     * This method is called when a Modifier changes state, it validates that all states of all modifiers
     * have their minimum requirements satisfied, if they are, the Add To Cart button is enabled so the item
     * can enter the cart.
     * @param item the item whose modifiers will be validated.
     */
    void validateItem(final Item item);

    /**
     * This method is to calculate the total price of the item considering the quantities and modifiers.
     * @param item the item to be calculated for price.
     * @param quantity the quantity of items.
     */
    void calculatePriceForItem(final Item item, final int quantity);

    /**
     * These are analytics hooks only and never change the cart. The clear-cart prompt hooks send
     * nothing when there is no current cart.
     */
    void trackState(Item item, Location currentLocation);
    void trackClearCartPrompt(Item item, Location currentLocation, Location itemLocation);
    void trackClearCartPromptYes(Item item, Location currentLocation, Location itemLocation);
    void trackClearCartPromptNo(Item item, Location currentLocation, Location itemLocation);
    void trackBackPressed(Item item, Location currentLocation);

    /**
     * Adds the item, or updates it when editing. It does nothing when the item is null, its count
     * is below 1, or the location is null.
     */
    void continueWithAddOrUpdate(Item item, boolean isEditing, Location currentLocation, boolean currentCartHasAlcohol);
    void continueToRemoveAlcoholicItemsFromCart();

    /**
     * Returns a string resource id: the update label when editing, the add label otherwise.
     */
    int getEnabledAddToCartResIdText(boolean isEditing);
    int getDisabledAddToCartResIdText();
    /**
     * The new quantity must be at least 1 and within the category limit before the shown price and
     * quantity change. When editing, itemCountOriginal is the item's count already in the cart.
     */
    void userWantsToIncreaseQuantity(Item item, int currentQuantity, Location currentLocation,
                                     Category category, boolean isEditing,
						int itemCountOriginal);
    void userWantsToDecreaseQuantity(Item item, int currentQuantity, Location currentLocation,
                                     Category category, boolean isEditing,
						int itemCountOriginal);

    void userWantsToAddToCartOrUpdate(Item item, int quantity, Category category,
                                      boolean isEditing, Location currentLocation, int itemCountOriginal);

    void startNewCartWith(Item item, Location currentLocation);

    /**
     * Returns 0 when there is no cart.
     */
    int getItemCountInCartByCategory(Category category);
}
