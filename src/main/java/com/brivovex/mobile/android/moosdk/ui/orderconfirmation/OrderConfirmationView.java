/*
 * Declares what the order confirmation screen can be told to do: animate a refresh, show active,
 * closed, canceled or cart states, switch pickup details between locker info, a pickup code or a
 * masked code, cover the barcode while it is not ready, and raise confirmation prompts and
 * dialogs.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;

public interface OrderConfirmationView extends BaseView {
    void startRefreshAnimation();
    void stopRefreshAnimation();
    /**
     * Receives both a display message and the underlying error, so the implementer has the text to
     * show and the cause alongside it.
     */
    void displayErrorCancelingOrder(String message,Throwable error);
    void transitionToCanceledOrder(String errorMessage);
    void setLockerBankText(String bankText);

    void showLockerPickupInfo();
    void hideLockerPickupInfo();
    void showPickupCode(String pickupCode);
    void showMaskedPickupCode();

    void showBarcodeNotReadyOverlay();
    void hideBarcodeNotReadyOverlay();
    void promptUserToConfirmAlcoholItemRemoval(ApiOrder cartOrder, Location establishmentLocation);
    void promptUserToCancelOrder(String orderID);

    void closeOrderConfirmation(Throwable error);
    void displayActiveOrderUiWith(ApiOrder openOrder, Location location, boolean isLockerOrder);
    void displayBarcodeHeaderWith(ApiOrder openOrder);
    void displayLocationIsClosed(Location location);
    void showCustomDialog(CustomizableDialog customizableDialog);
    void displayClosedOrder(ApiOrder closedOrder);
    void displayCartWithOrder(ApiOrder cartOrder);
    void displayNewOrderLocationDiffersFromCartedLocation(ApiOrder newOrder, ApiOrder cartedOrder);
    void showAlcoholLimitExceededDialog(int quantity);
}
