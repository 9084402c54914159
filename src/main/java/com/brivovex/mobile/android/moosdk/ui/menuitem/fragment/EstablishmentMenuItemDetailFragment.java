/*
 * Shows the detail screen for one menu item. It reads the item, location and category from the
 * fragment arguments, fills the header and a modifier list, and forwards each user action
 * (modifier tap, quantity plus or minus, add or update) to the injected presenter. The presenter
 * answers through the view callbacks implemented here, which set the quantity, unit price and
 * total price, toggle buttons, and open dialogs for cart conflicts, alcohol rules, closed
 * establishments and errors. The fragment keeps the current quantity, the starting quantity and
 * the last total price, and hands them back to the presenter with each request.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewMenuItemModifierClickDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.menuitem.adapter.EstablishmentMenuItemAdapter;
import com.brivovex.mobile.android.moosdk.ui.menuitem.presenter.EstablishmentMenuItemDetailPresenter;
import com.brivovex.mobile.android.moosdk.ui.menuitem.view.EstablishmentMenuItemDetailView;
import com.brivovex.mobile.android.moosdk.util.AlertMessageHelper;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.ImageManager;
import com.brivovex.mobile.android.moosdk.util.ViewHelper;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class EstablishmentMenuItemDetailFragment extends BaseFragmentWithToolbar implements EstablishmentMenuItemDetailView {

    /**
     * Created lazily on the first configureRecyclerViewAdapterWith call and reused by later calls;
     * onDestroyView clears it, so a recreated view builds a fresh adapter.
     */
    private EstablishmentMenuItemAdapter recyclerViewAdapter;

    @BindView(R.id.moo_recyclerview_menuitem_detail)
    RecyclerView recyclerView;
    @BindView(R.id.moo_textview_menuitem_detail_itemdescription)
    OverrideTextView itemDescription;
    @BindView(R.id.moo_textview_menuitem_detail_price)
    OverrideTextView itemPrice;
    @BindView(R.id.mooimageview_menuitem_detail_itempicture)
    ImageView itemPicture;
    @BindView(R.id.moo_button_menuitem_detail_plus_quantity)
    ImageButton incrementItemQuantity;
    @BindView(R.id.moo_button_menuitem_detail_minus_quantity)
    ImageButton decrementItemQuantity;
    @BindView(R.id.moo_textview_menuitem_detail_quantity)
    OverrideTextView quantityLabel;
    @BindView(R.id.moo_button_menuitem_detail_addtocart)
    Button addToCartOrEditButton;
    @BindView(R.id.moo_toolbar)
    Toolbar toolbar;

    /**
     * Combined into state lists by tintWidgetsWith; only the active variants get tinted there.
     */
    @BindDrawable(R.drawable.add_inactive)
    Drawable disabledAdd;
    @BindDrawable(R.drawable.add_active)
    Drawable enabledAdd;
    @BindDrawable(R.drawable.subtract_inactive)
    Drawable disabledRemove;
    @BindDrawable(R.drawable.subtract_active)
    Drawable enabledRemove;

    /**
     * Built in onViewCreated before displayItem runs, because the adapter receives it in its
     * constructor.
     */
    private RecyclerViewMenuItemModifierClickDelegate clickDelegate;

    /**
     * Starts at 1 and is seeded from the item count; after that only updateQuantityTo changes it,
     * because the plus and minus clicks just ask the presenter.
     */
    private int quantity = 1;
    private Item item;
    private Location location;
    private Category category;
    /**
     * Last total passed to updateTotalPriceTo, reused when the add button is re-enabled; it is 0.0
     * until the first update.
     */
    private double price;
    private boolean isEditMode;
    /**
     * Quantity when the screen opened, passed unchanged with each quantity and add request; for an
     * item with count 3 it stays 3 while quantity moves.
     */
    private int itemCountOriginal = 1;

    @Inject
    EstablishmentMenuItemDetailPresenter presenter;
    @Inject
    ImageManager imageManager;
    @Inject
    CommonFormatters commonFormatters;
    @Inject
    AlertMessageHelper alertMessageHelper;
    @Inject
    ViewHelper viewHelper;
    @Inject
    OverrideStrings overrideStrings;

    /**
     * Returns a fragment without arguments; the caller must set a bundle holding the item,
     * location and category under the keys read in onViewCreated, or onViewCreated throws.
     */
    public static Fragment newInstance() {
        return new EstablishmentMenuItemDetailFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so the presenter and helpers exist before onViewCreated
        // uses them.
        injectDependencies();
    }

    private void injectDependencies() {
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.moo_fragment_menuitemdetail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click delegate is made and the presenter attached before displayItem, which builds
        // the adapter and may trigger presenter callbacks into this view.
        setHomeIconToClose();
        clickDelegate = makeRecyclerViewClickDelegate();
        presenter.attachView(this);
        presenter.loadCustomizations();

        final Bundle arguments = this.getArguments();

        item = Parcels.unwrap(arguments.getParcelable("ARG_ITEM_MENU_ITEM_KEY"));
        location = Parcels.unwrap(arguments.getParcelable("ARG_ITEM_MENU_ITEM_LOCATION_KEY"));
        category = Parcels.unwrap(arguments.getParcelable("ARG_ITEM_MENU_ITEM_CATEGORY_KEY"));

        // Missing arguments are checked in the order item, location, category, and each throws
        // with a message naming the missing one.
        if (item == null) {
            throw new NullPointerException("You can't display the Item Details for a null Item.");
        } else if (location == null) {
            throw new NullPointerException("You can't display the Item Details for a null " + "Location.");
        } else if (category == null) {
            throw new NullPointerException("You can't display the Item Details for a null " + "Category.");
        }

        presenter.trackState(item, location);
        // Counts of 1 or less become 1: count 4 gives quantity 4 and itemCountOriginal 4, count 0
        // gives 1 for both.
        quantity = (item.getCount() > 1) ? item.getCount() : 1;
        itemCountOriginal = quantity;
        quantityLabel.setText(String.valueOf(quantity));
        isEditMode = arguments.getBoolean("ARG_ITEM_MENU_ITEM_EDIT_FROM_CART_KEY", false);

        // Only a starting quantity of exactly 1 disables minus here; later enabling and disabling
        // comes from the presenter.
        if (quantity == 1) {
            disableDecreaseQuantityButton();
        }

        // Runs after quantity is set, so if validation reports back through
        // onItemHasBeenValidated, the price is computed with this quantity.
        displayItem(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // While attached to a CartButtonBaseActivity the activity's cart button is hidden, and
        // onDetach shows it again; other host activities are left alone.
        if (getActivity() instanceof CartButtonBaseActivity) {
            ((CartButtonBaseActivity) getActivity()).hideCartButton();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof CartButtonBaseActivity) {
            ((CartButtonBaseActivity) getActivity()).showCartButton();
        }
    }

    /**
     * Header first, then the modifier list, then validation, so the list exists before the
     * presenter reacts to the item.
     */
    private void displayItem(final Item item) {
        loadItemHeader(item);
        loadAdapter(item.getModifiers());
        presenter.validateItem(item);
    }

    private void loadItemHeader(final Item item) {
        setTitle(item.getName());

        // TextUtils.isEmpty treats null and "" alike, so either hides the description view.
        if (TextUtils.isEmpty(item.getDescription())) {
            itemDescription.setVisibility(View.GONE);
        } else {
            itemDescription.setVisibility(View.VISIBLE);
            itemDescription.setText(item.getDescription());
        }

        // With no image URL the picture view is hidden and no load is started.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            itemPicture.setVisibility(View.GONE);
        } else {
            itemPicture.setVisibility(View.VISIBLE);
            imageManager.loadUrl(getActivity(), item.getImageUrl(), itemPicture);
        }
    }

    /**
     * The first call creates the adapter and layout manager and turns off nested scrolling; later
     * calls only replace the modifier list.
     */
    private void configureRecyclerViewAdapterWith(final List<Modifier> modifiers) {
        if (recyclerViewAdapter == null) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerViewAdapter = new EstablishmentMenuItemAdapter(commonFormatters, clickDelegate, customizationsHelper, overrideStrings);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        recyclerViewAdapter.setItems(modifiers);
    }

    private void loadAdapter(final List<Modifier> modifiers) {
        configureRecyclerViewAdapterWith(modifiers);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private RecyclerViewMenuItemModifierClickDelegate makeRecyclerViewClickDelegate() {
        return new RecyclerViewMenuItemModifierClickDelegate() {
            @Override
            public void onModifierTapped(final Modifier modifier, final ModifierOption modifierOption, final boolean isSelected) {
                // Passes the fragment's item field, so the presenter works on the same Item
                // instance that is displayed and later added to the cart.
                EstablishmentMenuItemDetailFragment.this.presenter.modifierHasChanged(item, modifier, modifierOption, isSelected);
            }
        };
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the adapter and list are released; onViewCreated
        // attaches it again and builds a new adapter.
        presenter.destroy();
        recyclerViewAdapter.setItems(null);
        recyclerViewAdapter = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @OnClick(R.id.moo_button_menuitem_detail_plus_quantity)
    void onIncrementQuantityClick() {
        // Sends the current quantity and the original count; the presenter decides the new value
        // and reports it through updateQuantityTo and the button toggles.
        presenter.userWantsToIncreaseQuantity(item, quantity, location, category, isEditMode, itemCountOriginal);
    }

    @OnClick(R.id.moo_button_menuitem_detail_minus_quantity)
    void onDecrementQuantityClick() {
        presenter.userWantsToDecreaseQuantity(item, quantity, location, category, isEditMode, itemCountOriginal);
    }

    @OnClick(R.id.moo_button_menuitem_detail_addtocart)
    void onAddToCartClick() {
        // Clicks that viewHelper rejects do nothing; accepted ones write the quantity into the
        // item before the presenter sees it.
        if (viewHelper.canProcessClick()) {
            item.setCount(quantity);
            presenter.userWantsToAddToCartOrUpdate(item, quantity, category, isEditMode, location, itemCountOriginal);
        }
    }

    @Override
    public void onItemHasBeenValidated(final Item item) {
        // Uses the fragment's current quantity, not the item's count.
        presenter.calculatePriceForItem(item, quantity);
    }

    @Override
    public void updateQuantityTo(final int quantity) {
        // Only stores the value and updates the label; the button states are set by separate
        // presenter calls.
        this.quantity = quantity;
        quantityLabel.setText(String.valueOf(quantity));
    }

    @Override
    public void disableDecreaseQuantityButton() {
        decrementItemQuantity.setEnabled(false);
    }

    @Override
    public void enableDecreaseQuantityButton() {
        decrementItemQuantity.setEnabled(true);
    }

    @Override
    public void disableIncreaseQuantityButton() {
        incrementItemQuantity.setEnabled(false);
    }

    @Override
    public void enableIncreaseQuantityButton() {
        incrementItemQuantity.setEnabled(true);
    }

    @Override
    public void updateTotalPriceTo(final double price) {
        this.price = price;

        // The label follows the button's current enabled state: enabled shows the priced text,
        // disabled shows the presenter's disabled text, and the price is still stored for a later
        // enable.
        if (addToCartOrEditButton.isEnabled()) {
            setEnabledAddToCartText(price);
        } else {
            setDisabledAddToCartText();
        }
    }

    @Override
    public void updateUnitPriceTo(final double price) {
        itemPrice.setText(commonFormatters.getFormattedPrice(price));
    }

    private void setAddToCartText(final String text) {
        addToCartOrEditButton.setText(text);
    }

    private void setEnabledAddToCartText(final double price) {
        // The presenter picks the resource by edit mode; the formatted total fills its format
        // argument.
        setAddToCartText(getString(presenter.getEnabledAddToCartResIdText(isEditMode), commonFormatters.getFormattedPrice(price)));
    }

    private void setDisabledAddToCartText() {
        setAddToCartText(getString(presenter.getDisabledAddToCartResIdText()));
    }

    @Override
    public void enableAddToCartButton() {
        // Sets the text from the stored price before enabling, so the label shows the last total.
        setEnabledAddToCartText(price);
        addToCartOrEditButton.setEnabled(true);
        addToCartOrEditButton.setBackgroundResource(R.color.moo_bp_blue);
    }

    @Override
    public void disableAddToCartButton() {
        setDisabledAddToCartText();
        addToCartOrEditButton.setEnabled(false);
        addToCartOrEditButton.setBackgroundResource(R.color.moo_bp_grey_e);
    }

    @Override
    public void showDifferentLocationMessage(final Item item, final Location newLocation, final Location cartLocation) {
        // Yes tracks the choice and starts a new cart with this item at the new location. No
        // tracks the choice and re-enables the add button with its blue background, leaving the
        // disabled text in place.
        hideBlockingProgressDialog();
        presenter.trackClearCartPrompt(item, cartLocation, newLocation);
        alertMessageHelper
                .showYesNoMessage(getActivity(), R.string.moo_empty_cart_warning_header, R.string.moo_empty_cart_warning, R.string.moo_clear_cart_label,
                        R.string.moo_cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    dialog.dismiss();
                                    presenter.trackClearCartPromptYes(item, cartLocation, newLocation);
                                    presenter.startNewCartWith(item, newLocation);
                                } else {
                                    presenter.trackClearCartPromptNo(item, cartLocation, newLocation);
                                    addToCartOrEditButton.setEnabled(true);
                                    addToCartOrEditButton.setBackgroundResource(R.color.moo_bp_blue);
                                    dialog.dismiss();
                                }
                            }
                        });
    }

    @Override
    public void showAlcoholIdCheckWarningMessage() {
        // Positive asks the presenter to continue the add or update; negative re-enables the add
        // button without reapplying its text.
        hideDialogs();
        alertMessageHelper
                .showYesNoMessage(getActivity(), R.string.moo_alcohol_id_warning_title, R.string.moo_alcohol_id_warning_alert, R.string.moo_accept_id_requirements_button, R.string.moo_no_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    presenter.continueWithAddOrUpdate(item, isEditMode, location, false);
                                    dialog.dismiss();
                                } else {
                                    addToCartOrEditButton.setEnabled(true);
                                    addToCartOrEditButton.setBackgroundResource(R.color.moo_bp_blue);
                                }
                            }
                        });

    }

    @Override
    public void showItemUnavailableDueToAlcoholIsOff() {
        hideBlockingProgressDialog();
        // Acknowledging the message asks the presenter to remove the alcoholic items from the
        // cart.
        alertMessageHelper.showMessage(getContext(), R.string.moo_order_item_unavailable_error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.continueToRemoveAlcoholicItemsFromCart();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showItemUnavailableDueToAlcoholIsOffWithNoCart() {
        hideBlockingProgressDialog();
        // Without a cart there is nothing to clean up, so acknowledging only goes back.
        alertMessageHelper.showMessage(getContext(), R.string.moo_order_item_unavailable_error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void close() {
        hideBlockingProgressDialog();
        // Closes by asking the host activity to handle back.
        getActivity().onBackPressed();
    }

    @Override
    public void showErrorAndGoBackToEstablishmentList(final String message) {
        hideDialogs();
        // The click handler casts the host to BaseActivity, so it throws ClassCastException under
        // any other activity.
        alertMessageHelper.showMessage(getContext(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((BaseActivity) getActivity()).navigateToEstablishmentList();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showEstablishmentClosed() {
        hideBlockingProgressDialog();
        // The dialog offers a back-to-search button that opens the establishment list.
        alertMessageHelper
                .showMessage(getActivity(), R.string.moo_location_unavailable_error, R.string.moo_back_to_search_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) getActivity()).navigateToEstablishmentList();
                    }
                });
    }

    @Override
    public void showRestrictedQuantityWarningMessage(Category category) {
        Timber.d("showRestrictedQuantityWarningMessage");
        hideBlockingProgressDialog();

        // The string resource receives the category limit as its first format argument and the
        // category name as its second.
        String formattedString = String.format(overrideStrings.getString(R.string.moo_alcohol_limit_error), category.getLimit(), category.getName());
        alertMessageHelper.showMessage(getContext(), formattedString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Records the event only; it does not navigate or consume the back press here.
        presenter.trackBackPressed(item, location);
    }

    @Override
    public void tintWidgetsWith(int color) {

        // Only the active icons are tinted; SRC_ATOP keeps each icon's shape and replaces its
        // colour.
        enabledRemove.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        enabledAdd.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Enabled buttons show the tinted icon, every other state the inactive one.
        StateListDrawable plusStateList = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the enabled entry must precede
        // the empty catch-all; in the reverse order the inactive icon would always show.
        plusStateList.addState(new int[]{android.R.attr.state_enabled}, enabledAdd);
        plusStateList.addState(new int[]{}, disabledAdd);

        StateListDrawable minusStateList = new StateListDrawable();
        minusStateList.addState(new int[]{android.R.attr.state_enabled}, enabledRemove);
        minusStateList.addState(new int[]{}, disabledRemove);

        incrementItemQuantity.setImageDrawable(plusStateList);
        decrementItemQuantity.setImageDrawable(minusStateList);
    }
}
