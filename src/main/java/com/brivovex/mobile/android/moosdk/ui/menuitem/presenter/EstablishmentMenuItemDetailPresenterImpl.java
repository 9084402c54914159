/*
 * Drives a menu item detail screen: it toggles modifier options, checks required selections to
 * enable or disable add-to-cart, recalculates unit and total prices, checks quantity changes
 * against per-category cart limits, and hands add, update and replace requests to OrderManager.
 * Quantity checks run as an RxJava Single whose map step is validateQuantityFunction; on success
 * the price is recalculated or the add proceeds, and on error a warning is shown. Cart results
 * arrive later through orderManagerListener, which attachView registers and destroy removes. The
 * listener reports analytics from state set earlier by continueWithAddOrUpdate, startNewCartWith
 * and the clear-cart prompt trackers, and methods that call the view without a null check need
 * attachView first.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.presenter;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.ItemDetailAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.CannotAddNewItemsException;
import com.brivovex.mobile.android.moosdk.managers.errors.exceptions.CannotRemoveMoreItemsException;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;
import com.brivovex.mobile.android.moosdk.ui.menu.presenter.MenuItemModifierValidator;
import com.brivovex.mobile.android.moosdk.ui.menuitem.view.EstablishmentMenuItemDetailView;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.PriceCalculationHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class EstablishmentMenuItemDetailPresenterImpl implements EstablishmentMenuItemDetailPresenter {

    /**
     * Lowest accepted quantity: a quantity below it throws CannotRemoveMoreItemsException, and a
     * quantity equal to it disables the decrease button.
     */
    private static final int MIN_DEFAULT_QUANTITY = 1;
    /**
     * Compared against Modifier.getType() in modifierHasChanged; any other type value takes the
     * single-selection branch.
     */
    public static final String MULTI_SELECTION = "multi_selection";
    public static final String SINGLE_SELECTION = "single_selection";

    private final PriceCalculationHelper priceCalculationHelper;
    private final ItemDetailAnalytics analytics;
    private final CustomizationsHelper customizationsHelper;

    /**
     * Set by attachView and set back to null by destroy.
     */
    private EstablishmentMenuItemDetailView view;

    /**
     * Set true by trackClearCartPromptYes and false by trackClearCartPromptNo; read and reset in
     * onCartedOrderUpdated to report a cleared cart.
     */
    private AtomicBoolean oldCartWillBeCleared = new AtomicBoolean(false);
    /**
     * True when a cart already existed at add time or the clear-cart prompt was accepted; consumed
     * by the add-to-cart success event.
     */
    private AtomicBoolean hasDifferentPriorCart = new AtomicBoolean(false);
    /**
     * Marks that the next cart update comes from alcohol removal, so onCartedOrderUpdated skips
     * add and clear-cart analytics for it.
     */
    private AtomicBoolean isRemovingAlcohol = new AtomicBoolean(false);
    /**
     * Copy of the cart taken before replacement, because the manager's cart is replaced by the
     * time the success callback runs.
     */
    private ApiOrder oldCartedOrder;
    /**
     * Last item passed to continueWithAddOrUpdate, kept for the analytics sent from the listener
     * callbacks.
     */
    private Item analyticItem;

    private final OrderManager orderManager;
    private final MenuItemModifierValidator modifierValidator;
    /**
     * Holds the quantity-check subscriptions so destroy can dispose any that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EstablishmentMenuItemDetailPresenterImpl(OrderManager orderManager,
                                                    PriceCalculationHelper priceCalculationHelper,
                                                    ItemDetailAnalytics analytics,
                                                    CustomizationsHelper customizationsHelper) {
        this.orderManager = orderManager;
        this.priceCalculationHelper = priceCalculationHelper;
        this.analytics = analytics;
        this.customizationsHelper = customizationsHelper;

        modifierValidator = new MenuItemModifierValidator();
    }

    @Override
    public void attachView(EstablishmentMenuItemDetailView v) {
        view = v;
        // Add, update and replace results come back through this listener rather than as return
        // values.
        orderManager.registerListener(orderManagerListener);
    }

    @Override
    public void modifierHasChanged(final Item item, final Modifier currentModifier,
                                   final ModifierOption currentOption, final boolean isChecked) {
        // Multi-selection toggles only the tapped option; every other option keeps its state.
        if (currentModifier.getType().equals(MULTI_SELECTION)) {
            currentOption.setChecked(isChecked);
        } else {
            // Single selection rewrites every option of the matching modifier: only the tapped
            // option can end up checked, and unchecking clears them all. With options A, B, C
            // where B is checked, tapping C checked gives A false, B false, C true.
            for(Modifier modifier : item.getModifiers()) {
                // find the modifier
                if(currentModifier.equals(modifier)) {
                    for(ModifierOption option : modifier.getOptions()) {
                        option.setChecked(isChecked && option.equals(currentOption));
                    }
                }
            }
        }

        // Revalidates after every toggle so the add-to-cart button follows the new selection
        // state.
        validateItem(item);
    }

    @Override
    public void validateItem(final Item item) {
        if (modifierValidator.validate(item).isValid()) {
            view.enableAddToCartButton();
        } else {
            view.disableAddToCartButton();
        }

        // Called whether or not the item is valid, after the button state has been set.
        view.onItemHasBeenValidated(item);
    }

    @Override
    public void calculatePriceForItem(final Item item, final int quantity) {
        // The count is stored on the item first; canProceed later rejects items whose count is
        // below one.
        item.setCount(quantity);
        // Unit price is computed with quantity 1 and total price with the requested quantity, both
        // through the same helper.
        view.updateUnitPriceTo(priceCalculationHelper.calculatePriceForItem(item, 1));
        view.updateTotalPriceTo(priceCalculationHelper.calculatePriceForItem(item, quantity));
        view.updateQuantityTo(quantity);
    }

    @Override
    public void userWantsToIncreaseQuantity(final Item item, final int currentQuantity,
                                            final Location currentLocation, final Category category, final boolean isEditing,
						    final int itemCountOriginal) {
        // Returns without analytics or any view change when either argument is null.
        if(item == null || currentLocation == null) {
            return;
        }

        analytics.trackQuantityIncreaseClick(item, currentLocation);
        final int desiredQuantity = currentQuantity + 1;
        // The category count is read now on the calling thread; observeOn comes before map, so the
        // check, which touches the view, runs on the main thread.
        disposables.add(Single.just(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(validateQuantityFunction(category, desiredQuantity,
		    getItemCountInCartByCategory(category), isEditing, itemCountOriginal))
                .subscribeWith(new DisposableSingleObserver<Item>() {

                    @Override
                    public void onSuccess(Item item) {
                        calculatePriceForItem(item, desiredQuantity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure from the check shows the category warning, including a
                        // minimum breach.
                        Timber.d("Error Increasing Quantity: %s", e.toString());
                        view.showRestrictedQuantityWarningMessage(category);
                    }
                }));
    }

    @Override
    public void userWantsToDecreaseQuantity(final Item item, final int currentQuantity,
                                            final Location currentLocation, final Category category, final boolean isEditing,
						    final int itemCountOriginal) {
        if(item == null || currentLocation == null) {
            return;
        }

        analytics.trackQuantityDecreaseClick(item, currentLocation);
        final int desiredQuantity = currentQuantity - 1;
        disposables.add(Single.just(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(validateQuantityFunction(category, desiredQuantity,
						getItemCountInCartByCategory(category), isEditing, itemCountOriginal))
                .subscribeWith(new DisposableSingleObserver<Item>() {

                    @Override
                    public void onSuccess(Item item) {
                        calculatePriceForItem(item, desiredQuantity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Decrease failures are only logged; the check has already disabled the
                        // decrease button before throwing.
                        Timber.d("Error Decreasing Quantity: %s", e.toString());
                    }
                }));
    }

    /**
     * Projects the category's cart count after the change and checks it against the minimum and
     * the category limit, setting the quantity buttons along the way.
     */
    private Function<Item, Item> validateQuantityFunction(final Category category, final int quantity,
                                final int itemCountInCartOfCategory, final boolean isEditing,
							int itemCountOriginal) {
        return new Function<Item, Item>() {

            @Override
            public Item apply(Item item) throws Exception {
                final boolean wouldBreachMinimum = quantity < MIN_DEFAULT_QUANTITY;
                // A limit of -1 or lower means the category has no limit.
                final boolean hasQuantityLimit = category.getLimit() > -1;
                int categoryCartCount = itemCountInCartOfCategory;

                if(isEditing) {
                	// Both branches give cart count minus original plus new quantity. Editing with
                	// 5 in the category, an original of 2 and a new quantity of 3: 5 - 2 = 3, plus
                	// 1 gives 4, plus 2 gives 6.
                	int itemAdjustedCount = itemCountInCartOfCategory - itemCountOriginal;
                	if(quantity > itemCountOriginal) {
						itemAdjustedCount += quantity - itemCountOriginal;
					} else {
                		itemAdjustedCount -= itemCountOriginal - quantity;
					}

					categoryCartCount = itemAdjustedCount + itemCountOriginal;
				} else {
                	// A new item adds its full quantity: 5 already in the category plus 3 gives 8.
                	categoryCartCount += quantity;
				}

                // The minimum is checked before the limit, so a quantity of 0 fails here even when
                // the category is over its limit.
                if(wouldBreachMinimum) {
                    view.disableDecreaseQuantityButton();
                    throw new CannotRemoveMoreItemsException("Quantity is less than allowed limits");
                }

                // The limit itself is allowed: with a limit of 6, a projection of 6 passes and 8
                // throws.
                if(hasQuantityLimit && (categoryCartCount > category.getLimit())) {
                    view.disableIncreaseQuantityButton();
                    throw new CannotAddNewItemsException("Quantity is greater than allowed limits");
                }

                // Reached only when both checks pass, so increase is enabled and decrease depends
                // on whether the quantity is at the minimum.
                view.enableIncreaseQuantityButton();

                if(quantity == MIN_DEFAULT_QUANTITY) {
                    view.disableDecreaseQuantityButton();
                } else {
                    view.enableDecreaseQuantityButton();
                }

                return item;
            }
        };
    }

    @Override
    public int getEnabledAddToCartResIdText(boolean isEditing) {
        // Returns string resource ids, choosing the update or add label by editing state.
        return isEditing ? R.string.moo_update_cart_button_formatted :
            R.string.moo_add_to_cart_button_formatted;
    }

    @Override
    public int getDisabledAddToCartResIdText() {
        return R.string.moo_make_required_selection_error;
    }

    @Override
    public void userWantsToAddToCartOrUpdate(final Item item, final int newQuantity, final Category category,
                                             final boolean isEditing, final Location currentLocation,
						       final int itemCountOriginal) {

        // Reuses the quantity check; on success the add proceeds with forceAdd passed as true.
        Single.just(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(validateQuantityFunction(category, newQuantity,
		    getItemCountInCartByCategory(category), isEditing, itemCountOriginal))
                .subscribeWith(new DisposableSingleObserver<Item>() {

                    @Override
                    public void onSuccess(Item item) {
                        continueWithAddOrUpdate(item, isEditing, currentLocation, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("Validations Failed: onError: %s", e.toString());
                        view.showRestrictedQuantityWarningMessage(category);
                    }
                });
    }

    @Override
    public void continueWithAddOrUpdate(final Item analyticItem, final boolean isEditing,
                                        final Location currentLocation, boolean forceAdd) {
        // Stops when the item is null, its count is below one, or the location is null.
        if(!canProceed(analyticItem, currentLocation)) {
            return;
        }

        if(view != null) {
            view.showBlockingProgressDialog();
        }

        analytics.trackAddToCartClick(analyticItem, currentLocation);

        // Stored for the listener, which sends success analytics when the cart update arrives.
        this.analyticItem = analyticItem;
        final ApiOrder currentCart = orderManager.getCurrentCartedOrder();
        // Any existing cart counts as a prior cart here.
        hasDifferentPriorCart.set(currentCart != null);

        // Editing updates the existing line; otherwise the manager decides whether to add, prompt
        // for a different location, or report a closed location or alcohol restriction through the
        // listener.
        if (isEditing) {
            orderManager.attemptToUpdateItem(analyticItem);
        } else {
            orderManager.attemptToAddItem(analyticItem, currentLocation, forceAdd);
        }
    }

    @Override
    public void continueToRemoveAlcoholicItemsFromCart() {
        if(view != null) {
            view.showBlockingProgressDialog();
        }

        // Set before the request so that the cart update it triggers is recognised and skipped for
        // analytics.
        isRemovingAlcohol.set(true);
        orderManager.removeAlcoholFromCartWithoutValidation();
    }

    /**
     * Extends the no-op listener, so only the overridden callbacks react.
     */
    private final OrderManagerListener orderManagerListener = new NoOpOrderManagerListener() {

        @Override
        public void onCartedOrderUpdated(ApiOrder order, Location location) {
            // getAndSet clears the flag so only one update is treated as alcohol removal.
            boolean wasRemovingAlcohol = isRemovingAlcohol.getAndSet(false);

            if(!wasRemovingAlcohol && location != null) {
                // Clear-cart success is reported only after a prompt was accepted and both the old
                // cart copy and the item are known.
                if(oldCartWillBeCleared.get() && (oldCartedOrder != null) && (analyticItem != null)) {
                    analytics.trackClearCartSuccess(analyticItem, location, String.valueOf(oldCartedOrder.getLocationId()), oldCartedOrder);
                }

                if (analyticItem != null && order != null) {
                    // getAndSet consumes both flags, so a later add starts from false.
                    analytics.trackAddToCartSuccess(analyticItem, location, order, oldCartWillBeCleared.getAndSet(false), hasDifferentPriorCart.getAndSet(false));
                }
            }

            // The screen closes after every cart update, including one from alcohol removal.
            if(view != null)
                view.close();
        }

        @Override
        public void onAddItemFromNewLocation(Item addingItem, Location newLocation) {
            if (view != null) {
                // Passes the location of the current cart so the view can compare it with the new
                // location.
                view.showDifferentLocationMessage(addingItem, newLocation, orderManager.getCartedOrderLocation());
            }
        }

        @Override
        public void onLocationIsClosed(Location location) {
            if(view != null) {
                view.showEstablishmentClosed();
            }
        }

        @Override
        public void onAlcoholIsOffAndThereIsNoCart(Item item, Location location) {
            if(view != null) {
                view.showItemUnavailableDueToAlcoholIsOffWithNoCart();
            }
        }

        @Override
        public void onAlcoholIsOff(ApiOrder order, Location location) {
            if(view != null) {
                view.showItemUnavailableDueToAlcoholIsOff();
            }
        }

        @Override
        public void onFirstItemWithAlcohol(ApiOrder order) {
            showAlcoholIdCheck();
        }
    };

    private void showAlcoholIdCheck() {
        if(view != null) {
            view.showAlcoholIdCheckWarningMessage();
        }
    }

    @Override
    public void startNewCartWith(Item item, Location currentLocation) {
        // Uses the same guard as continueWithAddOrUpdate, so a null item, a count below one or a
        // null location does nothing.
        if(!canProceed(item, currentLocation)) {
            return;
        }

        if(view != null) {
            view.showBlockingProgressDialog();
        }

        // keep a copy of the old order so clearing it can be tracked
        oldCartedOrder = new ApiOrder(orderManager.getCurrentCartedOrder());
        // The outcome is reported through onCartedOrderUpdated, which uses the copy above for
        // clear-cart analytics.
        orderManager.replaceCurrentCartWith(item, currentLocation);
    }

    @Override
    public void trackState(Item item, Location currentLocation) {
        analytics.trackState(item, currentLocation);
    }

    @Override
    public void trackClearCartPrompt(Item item, Location proposedLocation,
                                     Location currentLocation) {
        final ApiOrder currentCart = orderManager.getCurrentCartedOrder();
        // The prompt event is sent only when a cart exists.
        if (currentCart != null) {
            analytics.trackClearCartPrompt(item, proposedLocation, currentLocation, currentCart);
        }
    }

    @Override
    public void trackClearCartPromptYes(Item item, Location proposedLocation,
                                        Location currentLocation) {
        final ApiOrder currentCart = orderManager.getCurrentCartedOrder();
        if (currentCart != null) {
            analytics.trackClearCartPromptYes(item, proposedLocation, currentLocation, currentCart);
        }

        // Both flags are set even when no cart exists; onCartedOrderUpdated reads and resets them.
        oldCartWillBeCleared.set(true);
        hasDifferentPriorCart.set(true);
    }

    @Override
    public void trackClearCartPromptNo(Item item, Location proposedLocation,
                                       Location currentLocation) {
        final ApiOrder currentCart = orderManager.getCurrentCartedOrder();
        if (currentCart != null) {
            analytics.trackClearCartPromptNo(item, proposedLocation, currentLocation, currentCart);
        }

        // Only the clear flag is reset; hasDifferentPriorCart keeps its value.
        oldCartWillBeCleared.set(false);
    }

    @Override
    public int getItemCountInCartByCategory(Category category) {
        final ApiOrder currentCart = orderManager.getCurrentCartedOrder();
        int count = 0;
        if (currentCart != null) {
            final List<LineItem> lineItems = currentCart.getLineItems();
            for(Item item : category.getItems()) {
                for(LineItem lineItem : lineItems) {
                    if(lineItem.getItemId() == item.getId()) {
                        count += lineItem.getCount();
                    }
                }
            }
        }

        return count;
    }

    @Override
    public void trackBackPressed(Item item, Location currentLocation) {
        analytics.trackBackPressed(item, currentLocation);
    }

    @Override
    public void destroy() {
        // Unregistering first stops late cart callbacks from reaching a screen that is being torn
        // down; clearing disposables drops pending quantity checks.
        orderManager.unregisterListener(orderManagerListener);
        disposables.clear();
        view = null;

        // Resets the analytics state so a later attachView starts fresh.
        hasDifferentPriorCart.set(false);
        oldCartWillBeCleared.set(false);
        oldCartedOrder = null;
        analyticItem = null;

    }

    @Override
    public void loadCustomizations() {
        // Skipped when no view is attached.
        if(view != null)
            view.tintWidgetsWith(customizationsHelper.getPrimaryTint());
    }

    /**
     * Shared guard for adding, updating and replacing the cart; failures are only logged.
     */
    private boolean canProceed(Item item, Location currentLocation) {
        if(item == null || item.getCount() < 1) {
            Timber.d("You can't add/update a null item to a cart or a quantity < 1");
            return false;
        }

        if(currentLocation == null) {
            Timber.d("You can't add an item to a cart if location is null.");
            return false;
        }

        return true;
    }
}
