package com.brivovex.mobile.android.ballpark.ntp.modules;

import com.brivovex.mobile.android.ballpark.ntp.data.models.NTPErrorMap;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;

/**
 * What the flow's error handling (CheckoutErrorHandler) answers to: the purchase flow that shows
 * the error dialogs, and the error map read from the app's bundled copy (null when it could not be
 * read).
 */
public class ErrorMapCallback {

    private final TicketPurchasePresenter purchasePresenter;
    private final NTPErrorMap errorMap;

    public ErrorMapCallback(TicketPurchasePresenter purchasePresenter, NTPErrorMap errorMap) {
        this.purchasePresenter = purchasePresenter;
        this.errorMap = errorMap;
    }

    public TicketPurchasePresenter getPurchasePresenter() {
        return purchasePresenter;
    }

    public NTPErrorMap getErrorMap() {
        return errorMap;
    }
}
