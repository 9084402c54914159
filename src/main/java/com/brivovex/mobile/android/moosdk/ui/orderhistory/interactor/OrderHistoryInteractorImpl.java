package com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor;

/**
 * The order history interactor; the interface declares nothing yet, the orders come from the
 * OrderManager.
 */
public class OrderHistoryInteractorImpl implements OrderHistoryInteractor {
}
