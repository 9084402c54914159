/*
 * Shows the current cart as one RecyclerView list: a header view with location, payment and phone
 * controls, a CartAdapter of line items, and a footer with the total, joined by a
 * RecyclerViewMergeAdapter. The fragment acts as the CartView for CartPresenter. It forwards taps,
 * swipes and phone-field edits to the presenter, and the presenter calls back into display,
 * navigation and dialog methods. The presenter is attached and asked for cart, payment and phone
 * data in onStart, and destroyed in onStop. The submittingOrder flag is set when an order is sent
 * and cleared only by onOrderComplete. While it is set, further sends are blocked and the blocking
 * progress dialog stays up.
 */
package com.brivovex.mobile.android.moosdk.ui.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.R2;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.helpers.ModelTransformer;
import com.brivovex.mobile.android.moosdk.model.helpers.card.CardDisplayHelper;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemClickDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.base.helper.RecyclerViewSwipeHelperDecorator;
import com.brivovex.mobile.android.moosdk.ui.base.helper.RecylerViewItemSwipeHelper;
import com.brivovex.mobile.android.moosdk.ui.cart.adapter.CartAdapter;
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartPresenter;
import com.brivovex.mobile.android.moosdk.ui.cart.presenter.CartView;
import com.brivovex.mobile.android.moosdk.ui.menu.activity.EstablishmentMenuActivity;
import com.brivovex.mobile.android.moosdk.ui.menuitem.fragment.EstablishmentMenuItemDetailFragment;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationActivity;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsActivity;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.KeyboardHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;

import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

import org.parceler.Parcels;

import timber.log.Timber;

public class CartFragment extends BaseFragmentWithToolbar implements View.OnClickListener, RecyclerViewItemClickDelegate, CartView {
    /**
     * Assigned by the component's inject(this) call in onCreate, so nothing may touch it before
     * onCreate has run.
     */
    CartPresenter presenter;

    ModelTransformer modelTransformer;
    AlertMessageHelper alertMessageHelper;
    CustomizationsHelper customizationHelper;
    ZuulErrorMessageHelper zuulErrorMessageHelper;
    CommonFormatters commonFormatters;
    ViewHelper viewHelper;

    MooSdkApplication mooSdkApplication;

    /**
     * View-bound fields come from the fragment layout. The header and footer fields below are
     * looked up by hand because those views live inside the list, not in the layout.
     */
    @BindView(R2.id.moo_recyclerview_cart_products) RecyclerView recyclerView;
    @BindView(R2.id.moo_relativelayout_empty_cart_container) RelativeLayout emptyView;
    @BindView(R2.id.moo_relativelayout_checkout_button_container) RelativeLayout checkOutButtonContainer;
    @BindView(R2.id.moo_textview_place_order) OverrideTextView checkOutButton;

    private CartAdapter recyclerViewCartAdapter;
    private ItemTouchHelper recyclerViewItemTouchHelper;
    private RecyclerViewMergeAdapter mergeAdapter;
    /**
     * Inflated once per view creation in onCreateView and handed to each new merge adapter as
     * fixed rows before and after the line items.
     */
    private View header;
    private View footer;
    private OverrideTextView establishmentName;
    private OverrideTextView establishmentLocation;
    private OverrideButton editCartButton;
    private Button addMoreItemsButton;
    private OverrideButton changePaymentButton;
    private ViewSwitcher changePaymentViewSwitcher;
    private OverrideTextView payWithValue;
    private OverrideTextView total;
    private EditText addPhoneEditText;
    private RelativeLayout addPhoneContainer;
    private ViewSwitcher addPhoneViewSwitcher;

    /**
     * True from a place-order tap until onOrderComplete. It stops duplicate sends and keeps
     * displayCartData from hiding the blocking dialog mid-submit.
     */
    private boolean submittingOrder;
    /**
     * Remembers which RecyclerView instance already has the swipe decorator, so rebuilding the
     * adapter for the same list does not stack a second decoration.
     */
    private RecyclerView decoratedRecyclerView;

    public static Fragment newInstance() {
        return new CartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The container is passed only for layout params and the views are not attached, because
        // the merge adapter places them inside the RecyclerView.
        header = getActivity().getLayoutInflater().inflate(R.layout.moo_item_cart_header_layout, container, false);
        footer = getActivity().getLayoutInflater().inflate(R.layout.moo_item_cart_footer_layout, container, false);

        establishmentName = header.findViewById(R.id.moo_textview_cart_establishment_name);
        establishmentLocation = header.findViewById(R.id.moo_textview_cart_establishment_location);
        editCartButton = header.findViewById(R.id.moo_button_cart_edit_order);
        editCartButton.setOnClickListener(this);
        addMoreItemsButton = header.findViewById(R.id.moo_button_cart_addmoreitems);
        addMoreItemsButton.setOnClickListener(this);
        changePaymentButton = header.findViewById(R.id.moo_button_cart_change_payment);
        changePaymentButton.setOnClickListener(this);
        changePaymentViewSwitcher = header.findViewById(R.id.moo_viewswitcher_cart_paymentmethod);
        changePaymentViewSwitcher.setOnClickListener(this);
        payWithValue = header.findViewById(R.id.moo_textview_cart_paywith_value);
        total = footer.findViewById(R.id.moo_textview_cart_total_value);
        addPhoneContainer = header.findViewById(R.id.moo_relativelayout_cart_phone_container);
        addPhoneViewSwitcher = header.findViewById(R.id.moo_viewswitcher_cart_phone_number);
        addPhoneEditText = header.findViewById(R.id.moo_edittext_add_phone_number);
        // Registered before the presenter-notifying watcher, so the later watcher sees text
        // already reformatted as a phone number.
        addPhoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        addPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports the field, its new focus state and the current text, so the presenter
                // can react when the user leaves or enters the field.
                presenter.onPhoneFieldChanged(v, hasFocus, addPhoneEditText.getText());
            }
        });
        addPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including formatter rewrites and setText from
                // displayCartPhoneNumber. It passes the fragment root view rather than the field,
                // with the field's current focus and text.
                presenter.onPhoneFieldChanged(view, addPhoneEditText.hasFocus(), addPhoneEditText.getText());
            }
        });
        LinearLayout phoneLabelContainer = header.findViewById(R.id.moo_linearlayout_cart_no_phone_label_container);
        phoneLabelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-phone label lets the presenter decide whether to show the input,
                // through enableAddPhoneFieldForInput.
                presenter.onUserTappedAddPhoneLabel();
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection tears down the presenter before the base class handles it. onStart
        // attaches it again if the fragment restarts.
        presenter.destroy();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHomeIconToClose();
        // The checkout bar is shown but stays disabled until the presenter calls
        // updateCheckoutButton(true).
        checkOutButtonContainer.setVisibility(View.VISIBLE);
        disableCheckoutButton();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view is attached first so that the fetch calls that follow have a view to deliver
        // results to.
        presenter.attachView(this);
        presenter.loadCustomizations();
        presenter.fetchCurrentCart();
        presenter.fetchCartPaymentMethod();
        presenter.fetchCartPhoneNumber();
        presenter.trackState();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.moo_cart_header);
    }

    @Override
    public void onStop() {
        // The keyboard is hidden while the activity and field are still usable, then the presenter
        // is dropped so no callbacks arrive after stop.
        hideKeyboard(addPhoneEditText);
        presenter.destroy();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Detaches swipe handling from the list that is about to be discarded. The next view
        // creation builds a fresh helper in configureRecyclerViewAdapterWith.
        if (recyclerViewItemTouchHelper != null) {
            recyclerViewItemTouchHelper.attachToRecyclerView(null);
        }

        super.onDestroyView();
    }

    @OnClick(R2.id.moo_textview_place_order)
    void onPlaceOrderClick() {
        // Both guards must pass: no order in flight and viewHelper accepting the click. The retry
        // dialog also comes through here, so a retry sends again only once onOrderComplete has
        // cleared the flag.
        if (!submittingOrder && viewHelper.canProcessClick()) {
            submittingOrder = true;
            presenter.sendOrder(addPhoneEditText.getText(), getContext());
        }

    }

    /**
     * Rebuilds the whole list on every call. The merge adapter holds the header at position 0, the
     * line items next, and the footer last. For example, 3 items give header 0, items 1 to 3 and
     * footer 4.
     */
    protected void configureRecyclerViewAdapterWith(List<LineItem> commonComboOrders) {

        recyclerViewCartAdapter = new CartAdapter(this, commonFormatters, customizationHelper);

        mergeAdapter = new RecyclerViewMergeAdapter();
        mergeAdapter.addViews(new View[] { header });
        mergeAdapter.addAdapter(recyclerViewCartAdapter);
        mergeAdapter.addViews(new View[] { footer });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The previous helper is detached so the new one does not stack swipe handling on the same
        // list.
        if (recyclerViewItemTouchHelper != null) {
            recyclerViewItemTouchHelper.attachToRecyclerView(null);
        }

        int redColor = Color.RED;

        // Swipe-to-delete toward the start edge on a red background. Position 0 (header) and the
        // last position (footer) cannot be swiped, so only item rows reach the presenter's delete
        // handler.
        recyclerViewItemTouchHelper = new RecylerViewItemSwipeHelper.Builder()
                .setBackgroundColor(new ColorDrawable(redColor))
                .setSwipeListener(new RecylerViewItemSwipeHelper.OnSwipeListener() {
                    @Override
                    public void onItemSwiped(int position) {
                        presenter.onUserSwipedToDeleteItemAt(position);
                    }
                })
                .swipeToStart()
                .setDeleteDecorationColor(Color.WHITE)
                .disableSwipeOnPositions(0)
                .disableSwipeOnLastItem()
                .setDeleteText(getString(R.string.moo_delete_button))
                .buildAndAttach(getActivity(), recyclerView);

        // The decorator is added only when this RecyclerView instance has not had it yet. A list
        // recreated with the view is a new instance and gets one again.
        if (decoratedRecyclerView != recyclerView) {
            new RecyclerViewSwipeHelperDecorator.Builder()
                    .setBackgroundColor(new ColorDrawable(redColor))
                    .buildAndAdd(recyclerView);
            decoratedRecyclerView = recyclerView;
        }

        // Items are set before the merge adapter is attached, so the first layout pass already has
        // the full list.
        recyclerViewCartAdapter.setItems(commonComboOrders);

        recyclerView.setAdapter(mergeAdapter);

        mergeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_cart;
    }

    /**
     * Hides the checkout bar as well. Only enableCheckoutButton makes it visible again.
     */
    void showEmptyCart() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        checkOutButtonContainer.setVisibility(View.GONE);
    }

    void showCartItems(ApiOrder apiOrder) {
        // A null order, a null item list and an empty item list all lead to the empty-cart state.
        if (apiOrder == null || apiOrder.getLineItems() == null || apiOrder.getLineItems().isEmpty()) {
            showEmptyCart();
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            configureRecyclerViewAdapterWith(apiOrder.getLineItems());

            // After a rebuild the presenter re-checks whether checkout can be enabled, using the
            // phone text currently in the field.
            presenter.updateCheckoutButtonState(addPhoneEditText.getText());
        }
    }

    /**
     * A null location leaves the header texts as they were. An empty description hides the second
     * line instead of showing a blank.
     */
    void showLocation(Location location) {
        if (location != null) {
            establishmentName.setText(location.getName());

            if (!TextUtils.isEmpty(location.getDescription())) {
                establishmentLocation.setVisibility(View.VISIBLE);
                establishmentLocation.setText(location.getDescription());
            } else {
                establishmentLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires configureRecyclerViewAdapterWith to have run, since the swipe helper and adapters
     * are created there. Edit mode turns off swipe and checkout, and row taps become edit or
     * delete actions.
     */
    @Override
    public void switchToEditCartMode() {
        disableCheckoutButton();
        recyclerViewItemTouchHelper.attachToRecyclerView(null);

        editCartButton.setTextWithOverride(R.string.moo_done_button);
        recyclerViewCartAdapter.setEditMode(true);
        mergeAdapter.notifyDataSetChanged();
    }

    @Override
    public void switchToDisplayCartMode(boolean hasPaymentMethod) {
        // Reset the footer's bottom padding.
        footer.setPadding(footer.getPaddingStart(), footer.getPaddingTop(), footer.getPaddingEnd(), 0);

        // Without a payment method, checkout stays disabled from edit mode; with one, the
        // presenter decides using the phone text.
        if (hasPaymentMethod) {
            presenter.updateCheckoutButtonState(addPhoneEditText.getText());
        }

        // Swipe-to-delete is active again only outside edit mode.
        recyclerViewItemTouchHelper.attachToRecyclerView(recyclerView);

        editCartButton.setTextWithOverride(R.string.moo_edit_order_button);
        recyclerViewCartAdapter.setEditMode(false);
        mergeAdapter.notifyDataSetChanged();
    }

    /**
     * The bar keeps its visibility; only the button is greyed and made unclickable.
     */
    private void disableCheckoutButton() {
        checkOutButton.setEnabled(false);
        checkOutButton.setBackgroundResource(R.color.moo_bp_grey_e);
    }

    /**
     * The container is made visible too, because showEmptyCart may have hidden it.
     */
    private void enableCheckoutButton() {
        checkOutButtonContainer.setVisibility(View.VISIBLE);
        checkOutButton.setEnabled(true);
        checkOutButton.setBackgroundResource(R.color.moo_bp_green);
    }

    @Override
    public void onClick(View v) {
        // The change-payment button and the payment switcher both open payment selection.
        if (v.getId() == R.id.moo_button_cart_change_payment ||
                v.getId() == R.id.moo_viewswitcher_cart_paymentmethod) {
            presenter.onUserTappedPaymentMethod();
        } else if (v.getId() == R.id.moo_button_cart_edit_order) {
            // Passes the current mode so the presenter can toggle to the other one through
            // switchToEditCartMode or switchToDisplayCartMode.
            presenter.onSwitchCartMode(recyclerViewCartAdapter.isEditMode());
        } else if (v.getId() == R.id.moo_button_cart_addmoreitems) {
            presenter.onUserTappedAddMoreItem();
        }
    }

    @Override
    public void displayCartData(ApiOrder apiOrder, Location location) {
        // While an order is being submitted, the blocking dialog stays up until navigation or an
        // error dialog hides it.
        if (!submittingOrder) {
            hideBlockingProgressDialog();
        }

        // Header first, then the list rebuild, which re-checks checkout, then the totals in the
        // footer and button label.
        showLocation(location);
        showCartItems(apiOrder);
        showCartTotals(apiOrder);
    }

    private void showCartTotals(ApiOrder apiOrder) {
        // A null order leaves the previous total and button label in place. The formatted price is
        // used twice, once as the footer total and once inside the place-order label.
        if (apiOrder != null) {
            String price = commonFormatters.getFormattedPrice(apiOrder.getTotal());
            total.setText(price);
            checkOutButton.setText(getString(R.string.moo_place_order_button_formatted, price));
        }
    }

    @Override
    public void navigateToEditCartItem(Item menuItem, Location location, Category category) {
        // With no location the detail screen is not opened; the failure is only logged with a
        // NullPointerException for its stack trace.
        if (location == null) {
            Timber.e(new NullPointerException("Can't open ItemDetailForItem with a null location"), "openCartItemForEdit: Can't open ItemDetailForItem with a null location ");
        } else {

            Bundle bundle = new Bundle();

            // Parceler wraps the model objects so they can travel in the argument Bundle. The
            // edit-from-cart flag tells the detail screen it is editing an existing line.
            Parcelable wrappedMenuItem = Parcels.wrap(menuItem);
            Parcelable wrappedLocation = Parcels.wrap(location);
            Parcelable wrappedCategory = Parcels.wrap(category);

            bundle.putParcelable("ARG_ITEM_MENU_ITEM_KEY", wrappedMenuItem);
            bundle.putParcelable("ARG_ITEM_MENU_ITEM_LOCATION_KEY", wrappedLocation);
            bundle.putBoolean("ARG_ITEM_MENU_ITEM_EDIT_FROM_CART_KEY", true);
            bundle.putParcelable("ARG_ITEM_MENU_ITEM_CATEGORY_KEY", wrappedCategory);

            // The tag check keeps repeated taps from stacking several detail fragments. The
            // transaction is added to the back stack so back returns to the cart.
            if (getActivity().getSupportFragmentManager().findFragmentByTag("MENU_ITEM_DETAIL_FRAGMENT_TAG") == null) {
                Fragment fragment = EstablishmentMenuItemDetailFragment.newInstance();
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.moo_framelayout_main_container, fragment,
                                "MENU_ITEM_DETAIL_FRAGMENT_TAG")
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    @Override
    public void navigateToOrderSummary(ApiOrder apiOrder, Location location) {
        // The confirmation screen is keyed only by the order UUID. The new-task flags and finish()
        // take the cart off the screen so back does not return to a submitted cart.
        Intent intent = OrderConfirmationActivity.getLaunchIntent(getContext(), apiOrder.getOrderUuid());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        hideBlockingProgressDialog();
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void navigateToMenuForCartLocation(Location location) {
        // Unlike the order summary, the cart activity is not finished, so back returns to the
        // cart.
        Intent intent = EstablishmentMenuActivity.getLaunchIntent(getContext(), location);
        hideBlockingProgressDialog();
        startActivity(intent);
    }

    @Override
    public void showAlcoholicItemUnavailableAlcoholIsClosed() {
        hideBlockingProgressDialog();
        // The only button continues by asking the presenter to remove the alcoholic items, then
        // closes the dialog.
        alertMessageHelper.showMessage(getContext(), overrideStrings.getString(R.string.moo_order_item_unavailable_error), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.continueToRemoveAlcoholicItemsFromCart();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showSendOrderRetryDialog(String errorTitle) {
        hideBlockingProgressDialog();
        // Both the message and title resources are looked up from the error key first. The title
        // is used only in the non-retry branch.
        int errorMessage = zuulErrorMessageHelper.getZuulError(errorTitle);
        int errorMessageTitle = zuulErrorMessageHelper.getZuulErrorTitle(errorTitle);

        // Only the co_error_retry key offers Retry and Cancel. Retry re-runs onPlaceOrderClick and
        // its guards; every other key shows a single OK dialog.
        if ("co_error_retry".equals(errorTitle)) {
            alertMessageHelper.showYesNoMessage(getContext(), errorMessage, R.string.moo_retry_button, R.string.moo_cancel_button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onPlaceOrderClick();
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            alertMessageHelper.showMessage(getContext(), errorMessageTitle, errorMessage,
                    R.string.moo_ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void displayCartHasNoPaymentMethod() {
        hideNonBlockingProgressDialog();
        // Switcher child 0 is the no-payment state and child 1 shows the selected method. With no
        // payment, checkout is forced off.
        changePaymentViewSwitcher.setDisplayedChild(0);
        disableCheckoutButton();
    }

    @Override
    public void displayCartPayment(PaymentMethod paymentMethod) {
        hideNonBlockingProgressDialog();

        String paymentName;

        // The fortress card type is shown by its rewards name; every other type is shown as a card
        // with masked digits.
        if ("fortress".equals(paymentMethod.getCardType())) {
            paymentName = CardDisplayHelper.getRedCarpetRewardsDisplayName(getContext(), paymentMethod);
        } else {
            paymentName = CardDisplayHelper.getCardDisplayNameWithMaskedLastFourDigits(getContext(), paymentMethod);
        }
        // An empty name keeps the previous text, but the switcher still moves to the payment view
        // below.
        if (!TextUtils.isEmpty(paymentName)) {
            payWithValue.setText(paymentName);
        }

        changePaymentViewSwitcher.setDisplayedChild(1);
        // A payment is now present, so the presenter re-evaluates checkout using the current phone
        // text.
        presenter.updateCheckoutButtonState(addPhoneEditText.getText());
    }

    @Override
    public void displayCartPhoneNumber(String number) {
        // setText fires the afterTextChanged watcher, so the presenter sees the loaded number as
        // it would a typed one.
        addPhoneEditText.setText(number);
    }

    @Override
    public void navigateToPaymentSelectionWithSelected(List<String> paymentMethodId) {
        getActivity().startActivity(SavedPaymentMethodsActivity.getLaunchIntent(getActivity(), true, paymentMethodId));
    }

    @Override
    public void onItemViewTappedAt(int position, int deleteButtonViewId) {
        // Taps do nothing outside edit mode. A delete view id other than NO_ID means the row's
        // delete control was hit; otherwise the tap edits the item.
        if (recyclerViewCartAdapter.isEditMode()) {
            if (deleteButtonViewId != RecyclerView.NO_ID) {
                presenter.onUserTappedDeleteItemAt(position);
            } else {
                presenter.onUserTappedEditItemAt(position);
            }
        }
    }

    @Override
    public void findItemForEdition(int position) {
        // The position is looked up in the cart adapter; a null result means nothing is edited.
        LineItem item = recyclerViewCartAdapter.getItemAtPosition(position);
        if (item != null) {
            presenter.editItem(item);
        }
    }

    @Override
    public void promptUserToRemoveItem(final int position, final boolean fromSwipeAction) {
        final LineItem item = recyclerViewCartAdapter.getItemAtPosition(position);
        if (item != null) {
            // The message is chosen by modifiers. With none, it uses count and name only. With
            // some, it adds their names, for example count 2, the item name and the modifier names
            // joined with commas.
            String modifierItems = commonFormatters.getModifiersNameCommaSeparated(getContext(), item.getSelectionGroups());

            String deleteMessage = TextUtils.isEmpty(modifierItems) ?
                    getString(R.string.moo_remove_items_no_mods_confirm_alert, item.getCount(), item.getName()) :
                    getString(R.string.moo_remove_items_with_mods_confirm_alert, item.getCount(), item.getName(), modifierItems);

            alertMessageHelper.showYesNoMessage(getActivity(),
                    deleteMessage,
                    R.string.moo_yes_button,
                    R.string.moo_abort_button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button removes the item, with fromSwipeAction
                            // letting the presenter know how removal began. Any other button
                            // rebinds that row, so a row left swiped aside is drawn back in place.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                presenter.userWantsToRemoveItem(item, fromSwipeAction);
                            } else {
                                // otherwise refresh the list
                                recyclerViewCartAdapter.notifyItemChanged(position);
                            }
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are only reported to the presenter for tracking.
        presenter.trackBackPressed();
    }

    @Override
    public void showOrderWithNullStatus() {
        // Each error dialog below first hides the blocking dialog opened for the order and passes
        // a null listener, so OK only closes it.
        hideBlockingProgressDialog();
        alertMessageHelper.showMessage(getActivity(),
                R.string.moo_error_order_with_null_status_title,
                R.string.moo_error_order_with_null_status_message,
                R.string.moo_ok_button,
                null);
    }

    @Override
    public void showInsufficientBalanceDialog() {
        hideBlockingProgressDialog();
        alertMessageHelper.showMessage(getActivity(),
                R.string.moo_insufficient_balance_id_warning_title,
                R.string.moo_insufficient_balance_id_warning_alert,
                R.string.moo_ok_button,
                null);
    }

    @Override
    public void showInvalidOrderDialog(String errorMessage) {
        hideBlockingProgressDialog();
        // The server-supplied error text is inserted into the formatted body string.
        String body = getString(R.string.moo_invalid_order_body, errorMessage);
        alertMessageHelper.showMessage(getActivity(),
                R.string.moo_invalid_order_header,
                body,
                R.string.moo_ok_button,
                null);
    }

    @Override
    public void showOrderTimedoutDialog() {
        hideBlockingProgressDialog();
        alertMessageHelper.showMessage(getActivity(),
                R.string.moo_order_timeout_body,
                R.string.moo_ok_button,
                null);
    }

    @Override
    public void showLocationClosedDialog() {
        hideBlockingProgressDialog();
        alertMessageHelper.showMessage(getActivity(),
                R.string.moo_location_unavailable_error,
                R.string.moo_ok_button,
                null);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboardImplicit(getActivity(), view);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(getActivity(), view);
    }

    @Override
    public void resetPhoneNumberField() {
        // Phone switcher child 0 is the add-phone label state and child 1 is the editable field
        // used by enableAddPhoneFieldForInput.
        addPhoneViewSwitcher.setDisplayedChild(0);
    }

    @Override
    public void changePhoneFieldVisilibityTo(int state) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        addPhoneContainer.setVisibility(state);
    }

    @Override
    public void enableAddPhoneFieldForInput(boolean shouldFocus) {
        addPhoneViewSwitcher.setDisplayedChild(1);
        // Focus is requested only when asked, so showing the field does not always bring up input.
        if (shouldFocus) {
            addPhoneEditText.requestFocus();
        }
    }

    @Override
    public void updateCheckoutButton(boolean shouldShow) {
        // This is the single point where presenter decisions turn into enabled or disabled
        // checkout.
        if (shouldShow) {
            enableCheckoutButton();
        } else {
            disableCheckoutButton();
        }
    }

    @Override
    public void tintWidgetsWith(final int presentationColor) {
        addMoreItemsButton.setTextColor(presentationColor);

        // The change-payment background is recoloured in place for shape, gradient and plain
        // colour drawables; any other drawable type keeps its colour.
        Drawable background = changePaymentButton.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(presentationColor);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(presentationColor);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(presentationColor);
        }
    }

    @Override
    public void onOrderComplete() {
        // Clearing the flag allows a new place-order tap and lets displayCartData hide the
        // blocking dialog again.
        submittingOrder = false;
    }
}
