/*
 * Backs a saved payment methods list by passing user actions to the wallet and order managers and
 * redrawing when their listeners report back. setView registers both listeners and destroy removes
 * them. fetchWallet and removeItem start requests whose results arrive in walletManagerListener,
 * which feeds prepareWalletForDisplay. Choosing methods for a cart updates the carted order, and
 * the resulting order update navigates back to the cart only when the screen was opened from one.
 * The uuids given to setSelectedPaymentUuids decide which entries are marked selected on each
 * display.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.presenter;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.WalletAnalytics;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpWalletManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.WalletManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SavedPaymentMethodsPresenterImpl implements SavedPaymentMethodsPresenter {
    private final WalletManager walletManager;
    private final OrderManager orderManager;
    private final WalletAnalytics walletAnalytics;

    private SavedPaymentMethodsView view;

    /**
     * Replaced as a whole by setSelectedPaymentUuids; while empty, each model keeps the selection
     * flag it already carries.
     */
    private List<String> selectedPayments = new ArrayList<>();
    /**
     * Set in setView; navigation back to the cart on order updates happens only when it is true.
     */
    private boolean isParentCart;

    private OrderManagerListener orderManagerListener = new NoOpOrderManagerListener() {
        @Override
        public void onCartedOrderUpdated(ApiOrder updatedOrder, Location currentLocation) {
            // Sends the view back to the cart with the payments of the updated order.
            if (view != null && isParentCart) {
                view.navigateBackToCartWithSelectedPayment(updatedOrder.getPayments());
            }
        }
    };

    private WalletManagerListener walletManagerListener = new NoOpWalletManagerListener() {

        @Override
        public void onGetWalletSuccess(List<PaymentMethod> paymentMethodList) {
            prepareWalletForDisplay(paymentMethodList);
        }

        @Override
        public void onDeleteWalletSuccess(List<PaymentMethod> paymentMethods,
                                          PaymentMethod deletedPaymentMethod) {
            walletAnalytics.trackRemoveSuccess(deletedPaymentMethod);
            // Redraws from the list delivered after deletion, so the removed entry disappears
            // without a separate fetch.
            prepareWalletForDisplay(paymentMethods);
        }
    };

    public SavedPaymentMethodsPresenterImpl(WalletManager walletManager,
                                            OrderManager orderManager,
                                            WalletAnalytics walletAnalytics) {
        this.walletManager = walletManager;
        this.orderManager = orderManager;
        this.walletAnalytics = walletAnalytics;
    }

    /**
     * Both branches hide the progress shown by fetchWallet or removeItem before showing the list.
     */
    private void prepareWalletForDisplay(List<PaymentMethod> paymentMethods) {
        if (view != null) {
            // An empty wallet is shown with no pseudo-method indexes and without the edit menu.
            if (paymentMethods.isEmpty()) {
                view.hideNonBlockingProgressDialog();
                view.displayPaymentMethodList(paymentMethods, new ArrayList<>());
                view.hideEditMenu();
            } else {
                // reflects only the last payment method in the list
                boolean hasPseudoMethods = false;
                // Indexes of fortress, googlepay and applepay entries, passed to the view with the
                // list; for example [card, googlepay] gives [1] and hides the edit menu, while
                // [googlepay, card] gives [0] and shows it.
                List<Integer> pseudoMethodIndexes = new ArrayList<>();
                for (int i = 0; i < paymentMethods.size(); i++) {
                    PaymentMethod model = paymentMethods.get(i);
                    String cardType = model.getCardType();
                    if ("fortress".equals(cardType)
                            || "googlepay".equals(cardType)
                            || "applepay".equals(cardType)) {
                        hasPseudoMethods = true;
                        pseudoMethodIndexes.add(i);
                    } else {
                        hasPseudoMethods = false;
                    }

                    // An empty selection leaves each model's flag as it was. Otherwise a model is
                    // selected if its uuid is any of the uuids in the list.
                    if (!selectedPayments.isEmpty()) {
                        model.setSelected(selectedPayments.contains(model.getUuid()));
                    }
                }

                view.hideNonBlockingProgressDialog();
                view.displayPaymentMethodList(paymentMethods, pseudoMethodIndexes);

                if (hasPseudoMethods) {
                    view.hideEditMenu();
                } else {
                    view.showEditMenu();
                }

                // The stored default is selected again after each redraw; a null default leaves
                // the view's selection as drawn.
                PaymentMethod defaultPaymentMethod = walletManager.getDefaultPaymentMethod();

                if (defaultPaymentMethod != null) {
                    view.selectItem(defaultPaymentMethod);
                }
            }
        }
    }

    @Override
    public void destroy() {
        walletManager.unregisterListener(walletManagerListener);
        orderManager.unregisterListener(orderManagerListener);
        view = null;
    }

    @Override
    public void loadCustomizations() {

    }

    @Override
    public void setView(SavedPaymentMethodsView view, boolean isParent) {
        // Registers both listeners on each call; destroy unregisters them.
        this.view = view;
        isParentCart = isParent;
        walletManager.registerListener(walletManagerListener);
        orderManager.registerListener(orderManagerListener);
    }

    @Override
    public void onTitleUpdate() {
        view.displayTitle(R.string.moo_payment_methods_label);
    }

    @Override
    public void onUserWantsToRemoveItemAt(int adapterPosition, PaymentMethod model, boolean isSwipe) {
        if (isSwipe) {
            walletAnalytics.trackSwipeDelete(model);
        } else {
            walletAnalytics.trackDeleteClick(model);
        }
        promptUserToDeleteItemAt(adapterPosition, model);
    }

    @Override
    public void onUserWantsToAddCard() {
        walletAnalytics.trackAddCardClick();
        view.navigateToAddCardFragment();
    }

    @Override
    public void setSelectedPaymentUuids(List<String> uuids) {
        // Copies first, so null clears the selection and passing selectedPayments itself keeps its
        // contents through the clear.
        List<String> uuidsToSelect = new ArrayList<>();
        if (uuids != null) {
            uuidsToSelect.addAll(uuids);
        }
        selectedPayments.clear();
        selectedPayments.addAll(uuidsToSelect);
    }

    @Override
    public void onUserSelectedPaymentMethodForCart(List<PaymentMethod> paymentMethods,
                                                   int adapterPosition) {
        // The view marks the item at once; navigation back happens later in orderManagerListener,
        // when the order update arrives.
        orderManager.setCurrentCartedOrderPaymentMethods(paymentMethods);
        if (view != null) {
            view.selectItemAt(adapterPosition);
        }
    }

    @Override
    public void trackState() {
        walletAnalytics.trackState();
    }

    @Override
    public void onUserTappedBack() {
        walletAnalytics.trackBackClick();
    }

    private void promptUserToDeleteItemAt(int adapterPosition, PaymentMethod model) {
        // Position -1, a missing view or a null model drop the request, after the caller has
        // already recorded analytics.
        if (adapterPosition != -1 && view != null && model != null) {
            view.promptUserToRemoveItem(adapterPosition, model);
        }
    }

    @Override
    public void fetchWallet() {
        if (view != null) {
            view.showNonBlockingProgressDialog();
        }
        walletManager.fetchWallet();
    }

    @Override
    public void onSwitchToEditMode(boolean inDisplayMode) {
        if (view != null) {
            if (inDisplayMode) {
                view.switchToDisplayMode();
                walletAnalytics.trackDoneClick();
            } else {
                view.switchToEditMode();
                walletAnalytics.trackEditClick();
            }
        }
    }

    @Override
    public void removeItem(PaymentMethod itemToRemove) {
        // A null item is reported to the view as an IllegalArgumentException and never reaches the
        // wallet manager.
        if (itemToRemove == null) {
            Timber.e("removeItemFromSaved Payment Methods: (item == null");
            if (view != null) {
                view.onRemoveItemFailed(new IllegalArgumentException("You can't remove a null item from your payments"));
            }
        } else {
            if (view != null) {
                view.showNonBlockingProgressDialog();
            }
            // The result arrives in onDeleteWalletSuccess, which redraws the list.
            walletManager.deleteWallet(itemToRemove.getUuid());
        }
    }

    @Override
    public void onUserSelectedDefaultPaymentMethod(PaymentMethod payment) {
        walletAnalytics.trackSelectCardClick(payment);
        walletManager.setDefaultPaymentMethod(payment);
    }

    @Override
    public void getDefaultPaymentMethod() {
        // The manager's default is shown only when one exists; nothing is shown for null.
        if (view != null) {
            PaymentMethod payment = walletManager.getDefaultPaymentMethod();

            if (payment != null) {
                view.showDefaultPaymentMethod(payment);
            }
        }
    }
}
