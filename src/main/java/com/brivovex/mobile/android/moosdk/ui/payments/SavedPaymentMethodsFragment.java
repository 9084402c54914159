/*
 * Shows the user's saved payment methods in a list and lets them pick one, delete one by swiping
 * or from an edit mode, or go on to add a card, while a presenter does the data work and calls
 * back through the view methods. In onViewCreated the fragment hands its arguments to the
 * presenter: the selected payment uuids and whether it was opened from the cart. It then asks for
 * the wallet on every onStart, and the presenter answers with calls such as
 * displayPaymentMethodList, switchToEditMode or promptUserToRemoveItem. Swipe deletion uses an
 * ItemTouchHelper that is rebuilt each time the list is shown; edit mode detaches it and display
 * mode attaches it again. The isEditMenuVisible and isEditMode flags decide which of the Edit and
 * Done menu items onPrepareOptionsMenu shows.
 */
package com.brivovex.mobile.android.moosdk.ui.payments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import javax.inject.Inject;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.helpers.card.CardDisplayHelper;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemClickDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithMenuSupport;
import com.brivovex.mobile.android.moosdk.ui.base.helper.RecyclerViewSwipeHelperDecorator;
import com.brivovex.mobile.android.moosdk.ui.base.helper.RecylerViewItemSwipeHelper;
import com.brivovex.mobile.android.moosdk.ui.payments.adapter.HorizontalDividerDecoration;
import com.brivovex.mobile.android.moosdk.ui.payments.adapter.SavedPaymentMethodsAdapter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsPresenter;
import com.brivovex.mobile.android.moosdk.ui.payments.presenter.SavedPaymentMethodsView;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SavedPaymentMethodsFragment extends BaseFragmentWithMenuSupport implements RecyclerViewItemClickDelegate, SavedPaymentMethodsView {

    @BindView(R.id.moo_recyclerview_savedpayment_list) RecyclerView recyclerView;
    @BindView(R.id.moo_imageview_savedpayment_addcard) ImageView addCardButtonPlus;
    @BindView(R.id.moo_view_savedpayment_addcard_divider) View addCardButtonDivider;
    @BindView(R.id.moo_textview_savedpayment_addcard) OverrideTextView addCardButtonTextview;
    @BindDrawable(R.drawable.shape_recyclerview_horizontal_divider_grey) Drawable dividerItemDecoration;

    @Inject SavedPaymentMethodsPresenter presenter;
    @Inject AlertMessageHelper alertMessageHelper;

    /**
     * Holds the rows and the true edit-mode state; onOptionsItemSelected and onItemViewTappedAt
     * read the mode from here, not from isEditMode.
     */
    private SavedPaymentMethodsAdapter recyclerViewAdapter;
    /**
     * Null until displayPaymentMethodList has run once; switchToEditMode and switchToDisplayMode
     * dereference it without a check, so the list must be shown before either is called.
     */
    private ItemTouchHelper recyclerViewItemTouchHelper;
    /**
     * Copy of the adapter's mode that only onPrepareOptionsMenu reads, to choose between the Edit
     * and Done items.
     */
    private boolean isEditMode;
    /**
     * Set only by showEditMenu and hideEditMenu; while false, neither Edit nor Done is shown,
     * whatever the mode.
     */
    private boolean isEditMenuVisible;
    /**
     * Taken from the arguments; it changes what a row tap does and is passed on to the add-card
     * screen.
     */
    private boolean isParentCart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so that presenter and alertMessageHelper are set before
        // onViewCreated uses them.
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Bundle.getStringArrayList returns null when the key is absent, and that null goes to the
        // presenter unchanged.
        ArrayList<String> paymentsUuids = args.getStringArrayList("EXTRA_SELECTED_PAYMENT_UUIDS");
        isParentCart = args.getBoolean("SAVED_PAYMENT_METHODS_PARENT_IS_CART", false);

        recyclerViewAdapter = new SavedPaymentMethodsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        HorizontalDividerDecoration decoration = new HorizontalDividerDecoration(dividerItemDecoration);
        RecyclerView.ItemDecoration itemDecoration =
                new RecyclerViewSwipeHelperDecorator.Builder().setBackgroundColor(new ColorDrawable(Color.RED)).build();

        recyclerView.addItemDecoration(decoration);
        // The divider decoration is added first, then the decoration that paints the red swipe
        // background.
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(recyclerViewAdapter);

        // The view is registered before the other presenter calls, because those calls report back
        // through this fragment.
        presenter.setView(this, isParentCart);
        presenter.onTitleUpdate();
        presenter.setSelectedPaymentUuids(paymentsUuids);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so the list is fetched again after coming
        // back from the add-card screen.
        presenter.fetchWallet();
        presenter.trackState();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem menuItemEdit = menu.findItem(R.id.moo_menuitem_saved_payment_method_edit);
        final MenuItem menuItemDone = menu.findItem(R.id.moo_menuitem_saved_payment_method_done);

        // Three states: edit menu hidden shows neither item, edit mode shows only Done, display
        // mode shows only Edit.
        if( !isEditMenuVisible ){
            menuItemEdit.setVisible(false);
            menuItemDone.setVisible(false);

        }else if( isEditMode ){
            menuItemEdit.setVisible(false);
            menuItemDone.setVisible(true);

        }else{
            //Not in edit mode, so the edit item needs to be shown
            menuItemEdit.setVisible(true);
            menuItemDone.setVisible(false);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.moo_menuitem_saved_payment_method_edit:
            case R.id.moo_menuitem_saved_payment_method_done:
                // Edit and Done take the same path: the presenter gets the current adapter mode,
                // decides the direction and calls back into switchToEditMode or
                // switchToDisplayMode.
                presenter.onSwitchToEditMode(recyclerViewAdapter.isEditMode());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the swipe handling and loads the rows; the positions in swipeDisablesPos cannot be
     * swiped away. For example, {0, 2} keeps rows 0 and 2 from being swiped while row 1 can be.
     */
    protected void configureRecyclerViewAdapterWith(List<PaymentMethod> walletItems, int... swipeDisablesPos){
        //Ensure we clear up reference that is pointing to old swipelisteners
        if(recyclerViewItemTouchHelper != null){
            // The previous helper is detached first, so two helpers never answer the same touches.
            recyclerViewItemTouchHelper.attachToRecyclerView(null);
        }

        //Setup the swipe helper
        recyclerViewItemTouchHelper = new RecylerViewItemSwipeHelper.Builder()
                .setBackgroundColor(new ColorDrawable(Color.RED))
                .setSwipeListener(new RecylerViewItemSwipeHelper.OnSwipeListener() {
                    @Override
                    public void onItemSwiped(int position) {
                        // A finished swipe goes through the same deletion path as the edit-mode
                        // delete button, but with analyticsTracked set to true.
                        initiateItemDeletionAt(position, true);
                    }
                })
                .swipeToStart()
                .disableSwipeOnPositions(swipeDisablesPos)
                .setDeleteDecorationColor(Color.WHITE)
                .setDeleteText(getString(R.string.moo_delete_button))
                .buildAndAttach(getActivity(), recyclerView);

        recyclerViewAdapter.setItems(walletItems);
    }

    @OnClick({R.id.moo_imageview_savedpayment_addcard, R.id.moo_view_savedpayment_addcard_divider, R.id.moo_textview_savedpayment_addcard})
    void onAddCardClick(){
        presenter.onUserWantsToAddCard();
    }

    @Override
    public void onBackPressed() {
        presenter.onUserTappedBack();
    }

    @Override
    public void switchToEditMode() {
        //Setup UI for Edit mode

        //Hide the Add Card Button
        addCardButtonDivider.setVisibility(View.GONE);
        addCardButtonPlus.setVisibility(View.GONE);
        addCardButtonTextview.setVisibility(View.GONE);

        //Disable the swipe Item Touch Helper.
        recyclerViewItemTouchHelper.attachToRecyclerView(null);

        //Toggle the adapter mode
        recyclerViewAdapter.setEditMode(true);
        // Every row changes its look, so the whole list is redrawn rather than single positions.
        recyclerViewAdapter.notifyDataSetChanged(); //Non-parameterized Notify (position-independent)
        isEditMode = true;

        //Update the menu items
        refreshMenuItems();
    }

    @Override
    public void switchToDisplayMode() {
        //Setup UI for Display mode

        //Show the Add Card Button
        addCardButtonDivider.setVisibility(View.VISIBLE);
        addCardButtonPlus.setVisibility(View.VISIBLE);
        addCardButtonTextview.setVisibility(View.VISIBLE);

        //Swipes are now desired; enable the ItemSwipeHelper again
        recyclerViewItemTouchHelper.attachToRecyclerView(recyclerView);

        //Toggle the adapter mode
        recyclerViewAdapter.setEditMode(false);
        recyclerViewAdapter.notifyDataSetChanged(); //Non-parameterized Notify (position-independent)
        isEditMode = false;

        //Update the menu items
        refreshMenuItems();
    }

    @Override
    public void onDestroyView() {
        // The recyclerViewItemTouchHelper is null until the list has been displayed
        if (recyclerViewItemTouchHelper != null) {
            recyclerViewItemTouchHelper.attachToRecyclerView(null);
        }

        // The presenter is torn down before the views go away, while the fragment is still its
        // view.
        presenter.destroy();

        super.onDestroyView();
    }

    // ********************************************* Overriding BaseFragment *********************************************

    @Override
    protected int getMenuLayout() {
        return R.menu.moo_menu_saved_payment_methods;
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_savedpaymentmethods;
    }

    @Override
    public void tintWidgetsWith(int newColor) {
    }

    // ********************************************* Bindings and Factories *********************************************

    public static Fragment newInstance() {
        return new SavedPaymentMethodsFragment();
    }

    // ********************************************* Implementing View Interface *********************************************



    @Override
    public void displayTitle(int titleStringId) {
        setTitle(titleStringId);
    }

    @Override
    public void displayPaymentMethodList(List<PaymentMethod> paymentMethods, List<Integer> selectedPaymentMethodIndexes) {
        // For a null or empty list, the list is hidden but an empty adapter and a new swipe helper
        // are still set up, so later mode switches find a helper to detach or attach.
        // selectedPaymentMethodIndexes must be non-null in both branches.
        if (paymentMethods == null || paymentMethods.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            configureRecyclerViewAdapterWith(new ArrayList<PaymentMethod>(), new int[selectedPaymentMethodIndexes.size()]);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            // Unboxes the selected indexes into the int array the swipe builder takes; for
            // example, a list [1, 3] becomes {1, 3}.
            int[] indexesToDisableSwipeAt = new int[selectedPaymentMethodIndexes.size()];
            int iteration = 0;
            for (Integer currentPosition : selectedPaymentMethodIndexes) {
                indexesToDisableSwipeAt[iteration] = currentPosition;
                iteration++;
            }

            configureRecyclerViewAdapterWith(paymentMethods, indexesToDisableSwipeAt);
        }
    }

    @Override
    public void promptUserToRemoveItem(final int itemIndex, final PaymentMethod item) {
        final String paymentName = CardDisplayHelper.getCardDisplayNameWithMaskedLastFourDigits(getActivity(), item);
        // If the card has no display name, a generic confirmation text is shown instead of one
        // that names the card.
        String notice = (TextUtils.isEmpty(paymentName)) ? getString(R.string.moo_delete_unknown_item_from_payments) : getString(R.string.moo_delete_payment_method_confirm_alert, paymentName);

        DialogInterface.OnClickListener itemRemovalListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming hands the item to the presenter for removal. Any other button redraws
                // the row at itemIndex, which brings back a row that was swiped off the screen.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    presenter.removeItem(item);
                } else {
                    recyclerViewAdapter.notifyItemChanged(itemIndex);
                }
            }
        };

        alertMessageHelper.showYesNoMessage(getActivity(), notice, R.string.moo_ok_button, R.string.moo_abort_button, itemRemovalListener);
    }

    private void refreshMenuItems() {
        // getActivity is null once the fragment is detached, and then nothing is refreshed.
        if ( getActivity() != null ) {
            getActivity().invalidateOptionsMenu();
        }
    }


    @Override
    public void hideEditMenu() {
        isEditMenuVisible = false;
        refreshMenuItems();
    }

    @Override
    public void showEditMenu() {
        isEditMenuVisible = true;
        refreshMenuItems();
    }

    @Override
    public void selectItemAt(int positionToSelect) {
        recyclerViewAdapter.selectItemAt(positionToSelect);
    }

    @Override
    public void selectItem(PaymentMethod itemToSelect) {
        recyclerViewAdapter.selectItem(itemToSelect);
    }

    @Override
    public void navigateBackToCartWithSelectedPayment(List<Payment> paymentsForCart) {
        getActivity().onBackPressed();
    }

    @Override
    public void onRemoveItemFailed(IllegalArgumentException exception) {
        Timber.e(exception, "Failed to Remove Item");
    }

    @Override
    public void navigateToAddCardFragment() {
        Bundle args = new Bundle();
        // Passes the parent-is-cart flag on, so the add-card screen gets the same context this
        // screen was opened with.
        args.putBoolean("SAVED_PAYMENT_METHODS_PARENT_IS_CART", isParentCart);
        Fragment fragment = AddCreditCardFragment.newInstance();
        fragment.setArguments(args);
        // The list is replaced and the change added to the back stack, so Back returns here and
        // onStart fetches the wallet again.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.moo_framelayout_main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showDefaultPaymentMethod(PaymentMethod defaultPaymentMethod) {
        recyclerViewAdapter.selectItem(defaultPaymentMethod);
    }

    private void initiateItemDeletionAt(int itemPosition, boolean analyticsTracked) {
        // The adapter can return null for a position, and then no deletion is started.
        PaymentMethod itemToRemove = recyclerViewAdapter.getItemAtPosition(itemPosition);
        if (itemToRemove != null) {
            presenter.onUserWantsToRemoveItemAt(itemPosition, itemToRemove, analyticsTracked);
        }
    }

    @Override
    public void onItemViewTappedAt(int position, int viewId) {
        // When the row's delete button is tapped in edit mode, the fragment first goes back to
        // display mode (swipe on, add-card visible) and then asks for confirmation, without swipe
        // analytics.
        if (recyclerViewAdapter.isEditMode() && viewId == R.id.moo_imagebutton_savedpayment_item_delete) {
            switchToDisplayMode();
            initiateItemDeletionAt(position, false);
        }
        else if (isParentCart && !recyclerViewAdapter.isEditMode()) {
            PaymentMethod itemAtPosition = recyclerViewAdapter.getItemAtPosition(position);
            if (itemAtPosition != null) {
                List<PaymentMethod> items = new ArrayList<>(1);
                items.add(itemAtPosition);
                // Also make the selected method the default
                presenter.onUserSelectedDefaultPaymentMethod(itemAtPosition);
                presenter.onUserSelectedPaymentMethodForCart(items, position);
            }
        }
        //The user will only have the option of selecting one method
        else if (!recyclerViewAdapter.isEditMode()) {
            PaymentMethod itemAtPosition = recyclerViewAdapter.getItemAtPosition(position);
            if (itemAtPosition != null) {
                selectItemAt(position);
                presenter.onUserSelectedDefaultPaymentMethod(itemAtPosition);
                getActivity().onBackPressed();
            }
        }
        else {
            // Reached only in edit mode for taps on views other than the delete button.
            Timber.d("onItemViewTappedAt: Ignoring view tap, nothing to do.");
        }
    }
}
