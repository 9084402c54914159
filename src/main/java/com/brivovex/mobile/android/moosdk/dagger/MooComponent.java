/*
 * Declares the SDK's injection entry points as one inject overload per target type. The targets
 * cover the SDK entry object, activities, fragments, a view holder, an adapter, a dialog, a
 * search-terms manager and a SharedPreferences instance. The interface also inherits the members
 * of OverrideTextViewInjector, so a single component serves both sets of targets.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.SharedPreferences;

import com.calvetra.config.strings.ui.dagger.OverrideTextViewInjector;
import com.brivovex.mobile.android.moosdk.MooSdk;
import com.brivovex.mobile.android.moosdk.ui.StartActivity;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragment;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.cart.CartFragment;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.EstablishmentsViewHolder;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestedSearchTermsManager;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragment;
import com.brivovex.mobile.android.moosdk.ui.fortress.FortressFragment;
import com.brivovex.mobile.android.moosdk.ui.home.HomeActivity;
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragment;
import com.brivovex.mobile.android.moosdk.ui.menu.adapter.EstablishmentMenuAdapter;
import com.brivovex.mobile.android.moosdk.ui.menu.fragment.EstablishmentMenuFragment;
import com.brivovex.mobile.android.moosdk.ui.menuitem.fragment.EstablishmentMenuItemDetailFragment;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationFragment;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment.OrderHistoryFragment;
import com.brivovex.mobile.android.moosdk.ui.payments.AddCreditCardFragment;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.SelectParkLocationFragment;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;

/**
 * Every method is named inject, so Java picks the overload at compile time from the argument's
 * declared type. A caller holding an instance through a base-class variable therefore reaches the
 * base-class overload, such as inject(BaseFragment), rather than the overload for the subclass, if
 * one is declared.
 */
public interface MooComponent extends OverrideTextViewInjector {

    void inject(MooSdk mooSdk);

    void inject(StartActivity startActivity);

    void inject(BaseFragment baseFragment);

    void inject(BaseFragmentWithToolbar baseFragmentWithToolbar);

    void inject(CartButtonBaseActivity cartButtonBaseActivity);

    void inject(HomeActivity activity);

    void inject(OrderConfirmationFragment fragment);

    void inject(HomeFragment fragment);

    void inject(CartFragment fragment);

    /**
     * Entry points are not limited to activities and fragments; this view holder and the
     * search-terms manager on the next overload are targets too.
     */
    void inject(EstablishmentsViewHolder establishmentsViewHolder);

    void inject(SuggestedSearchTermsManager suggestedSearchTermsManager);

    void inject(EstablishmentMenuItemDetailFragment fragment);

    void inject(SearchEstablishmentFragment establishmentMenuFragment);

    void inject(EstablishmentMenuFragment establishmentMenuFragment);

    void inject(OrderHistoryFragment orderHistoryFragment);

    void inject(AddCreditCardFragment addCreditCardFragment);

    void inject(SavedPaymentMethodsFragment orderHistoryFragment);

    void inject(FortressFragment fragment);

    void inject(SelectParkLocationFragment fragment);

    void inject(ParkLocationFragment fragment);

    /**
     * Unlike the other targets, this one takes a framework type, SharedPreferences, rather than an
     * SDK class.
     */
    void inject(SharedPreferences sharedPreferences);

    void inject(EstablishmentMenuAdapter adapter);

    void inject(CustomizableDialog customizableDialog);
}
