/*
 * Declares no methods; it is the type the presenter takes in its constructor.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.interactor;

public interface OrderHistoryInteractor {

}
