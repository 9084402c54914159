/*
 * Lists what a cart screen asks of its presenter: loading the cart, phone number and payment
 * method, reacting to taps, swipes and edit-mode switches, removing or editing items, and placing
 * the order. attachView hands over the CartView it drives.
 */
package com.brivovex.mobile.android.moosdk.ui.cart.presenter;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;

public interface CartPresenter extends BasePresenter {
	void fetchCurrentCart();

	void userWantsToRemoveItem(LineItem lineItem, boolean isFreeItem);

	void onUserTappedAddMoreItem();

	void onUserTappedPaymentMethod();

	void onUserTappedDeleteItemAt(int position);

	void onUserTappedEditItemAt(int position);

	void onUserSwipedToDeleteItemAt(int position);

	void sendOrder(Editable editable, Context context);

	void fetchCartPhoneNumber();

	void fetchCartPaymentMethod();

	void attachView(CartView cartView);

	void onUserTappedAddPhoneLabel();

	void onSwitchCartMode(boolean isEditMode);

	void editItem(LineItem lineItem);

	void continueToRemoveAlcoholicItemsFromCart();

	void updateCheckoutButtonState(Editable editable);

	/**
	 * Takes the same view and focus flag a focus listener receives, plus the field's current text.
	 */
	void onPhoneFieldChanged(View view, boolean hasFocus, Editable editable);

	void trackState();

	void trackBackPressed();
}
