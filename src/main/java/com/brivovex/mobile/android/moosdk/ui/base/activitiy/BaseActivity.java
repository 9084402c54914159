/*
 * Common base for the SDK's screens: onCreate stops the window from resizing for the keyboard,
 * inflates getLayout() and binds views with ButterKnife, and onDestroy releases that binding.
 * Subclasses show screens by tag through addFragmentWithTag or replaceFragmentWithTag, which turn
 * a tag into a new fragment via getNewFragmentInstanceWithTag and place it in the container from
 * getFragmentContainerLayout(). A back press is first passed to the fragment in that container if
 * it is a BackPressObserver, and the text-view override injector comes from the shared Dagger
 * component.
 */
package com.brivovex.mobile.android.moosdk.ui.base.activitiy;

import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.WindowManager;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvetra.config.strings.ui.dagger.OverrideTextViewInjector;
import com.calvetra.config.strings.ui.dagger.OverrideTextViewInjectorProvider;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.listeners.BackPressObserver;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.ui.cart.CartFragment;
import com.brivovex.mobile.android.moosdk.ui.establishments.activity.SearchEstablishmentActivity;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragment;
import com.brivovex.mobile.android.moosdk.ui.home.HomeFragment;
import com.brivovex.mobile.android.moosdk.ui.menu.fragment.EstablishmentMenuFragment;
import com.brivovex.mobile.android.moosdk.ui.menuitem.fragment.EstablishmentMenuItemDetailFragment;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.OrderConfirmationFragment;
import com.brivovex.mobile.android.moosdk.ui.payments.SavedPaymentMethodsFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.SelectParkLocationFragment;
import com.brivovex.mobile.android.moosdk.ui.webview.WebViewFragment;

public abstract class BaseActivity extends AppCompatActivity implements OverrideTextViewInjectorProvider {

    /**
     * Each tag both picks the fragment class in getNewFragmentInstanceWithTag and is the fragment
     * manager tag, which is how addFragmentWithTag finds an existing fragment.
     */
    public static final String HOME_FRAGMENT_TAG = "HOME_FRAGMENT_TAG";
    public static final String BROWSE_ALL_ESTABLISHMENTS_FRAGMENT_TAG = "BROWSE_ALL_ESTABLISHMENTS_TAG";
    public static final String SELECT_LOCATION_FRAGMENT_TAG = "SELECT_LOCATION_TAG";
    /**
     * Not a case in the switch below, so passing it as a fragment tag yields the default search
     * fragment.
     */
    public static final String SELECT_LOCATION_FRAGMENT_BUNDLE_TAG = "SELECT_LOCATION_BUNDLE_TAG";
    public static final String MENU_FRAGMENT_TAG = "MENU_FRAGMENT_TAG";
    public static final String MENU_ITEM_DETAIL_FRAGMENT_TAG = "MENU_ITEM_DETAIL_FRAGMENT_TAG";
    public static final String CART_FRAGMENT_TAG = "CART_FRAGMENT_TAG";
    public static final String ORDER_CONFIRMATION_FRAGMENT_TAG = "ORDER_CONFIRMATION_FRAGMENT_TAG";
    public static final String WEBVIEW_FRAGMENT_TAG = "WEBVIEW_FRAGMENT_TAG";
    public static final String SAVED_PAYMENT_METHODS_FRAGMENT_TAG = "SAVED_PAYMENT_METHODS_FRAGMENT_TAG";

    //this setting is done so that we have a vector drawable that will work and be backward compatible to any API < 21
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Nullable
    @Inject
    MooConfiguration mooConfiguration;

    /**
     * Set in injectViews so onDestroy can release the bound views; stays null if onCreate never
     * reached binding.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // keep the layout unchanged when the keyboard is shown
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // bind view-related
        setContentView(getLayout());
        // Must follow setContentView, because the binding looks up views in the inflated layout,
        // including a subclass's bound fields.
        injectViews();
    }

    private void injectViews() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Any tag not listed falls to the default, a search-establishments fragment, the same as
     * BROWSE_ALL_ESTABLISHMENTS_FRAGMENT_TAG. A null tag throws NullPointerException from the
     * string switch.
     */
    protected Fragment getNewFragmentInstanceWithTag(String tag) {
        Fragment fragment;
        switch (tag) {
            case HOME_FRAGMENT_TAG:
                fragment = HomeFragment.newInstance();
                break;
            case BROWSE_ALL_ESTABLISHMENTS_FRAGMENT_TAG:
                fragment = SearchEstablishmentFragment.newInstance();
                break;
            case SELECT_LOCATION_FRAGMENT_TAG:
                fragment = SelectParkLocationFragment.newInstance();
                break;
            case MENU_FRAGMENT_TAG:
                fragment = EstablishmentMenuFragment.newInstance();
                break;
            case MENU_ITEM_DETAIL_FRAGMENT_TAG:
                fragment = EstablishmentMenuItemDetailFragment.newInstance();
                break;
            case CART_FRAGMENT_TAG:
                fragment = CartFragment.newInstance();
                break;
            case ORDER_CONFIRMATION_FRAGMENT_TAG:
                fragment = OrderConfirmationFragment.newInstance();
                break;
            case WEBVIEW_FRAGMENT_TAG:
                fragment = WebViewFragment.newInstance();
                break;
            case SAVED_PAYMENT_METHODS_FRAGMENT_TAG:
                fragment = SavedPaymentMethodsFragment.newInstance();
                break;
            default:
                fragment = SearchEstablishmentFragment.newInstance();
        }
        return fragment;
    }

    /**
     * Finishing after the start keeps this screen off the back stack, so back from the search
     * screen does not return here.
     */
    public void navigateToEstablishmentList() {
        startActivity(SearchEstablishmentActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void addFragmentWithTag(String tag) {
        // Adds only when no fragment with this tag exists, so calling it again, such as after the
        // manager restores fragments on recreation, does not stack duplicates.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            Fragment fragment = getNewFragmentInstanceWithTag(tag);
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerLayout(), fragment, tag).commit();
        }
    }

    protected void addFragmentWithTag(String tag, Bundle args) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            Fragment fragment = getNewFragmentInstanceWithTag(tag);
            // When a fragment with the tag already exists, this step is skipped and the given args
            // are dropped.
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerLayout(), fragment, tag).commit();
        }
    }

    /**
     * Always builds a new fragment and replaces whatever is in the container, even one with the
     * same tag. With addToBackStack true, back restores the previous fragment; the entry has no
     * name.
     */
    protected void replaceFragmentWithTag(String tag, Bundle args, boolean addToBackStack) {
        Fragment fragment = getNewFragmentInstanceWithTag(tag);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContainerLayout(), fragment, tag);

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * An overriding layout must still contain the id from getFragmentContainerLayout(), or the add
     * and replace methods have no container.
     */
    protected int getLayout() {
        return R.layout.moo_activity_onefragment_notoolbar_layout;
    }

    @IdRes
    public int getFragmentContainerLayout() {
        return R.id.moo_framelayout_main_container;
    }

    @Override
    public void onBackPressed() {
        // The observer is told before super handles the press; it cannot cancel the back action,
        // because super always runs.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(getFragmentContainerLayout());
        if (currentFragment instanceof BackPressObserver) {
            BackPressObserver observer = (BackPressObserver) currentFragment;
            observer.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public OverrideTextViewInjector getOverrideTextViewInjector() {
        // The same shared component that CartButtonBaseActivity checks for null before injecting.
        return DaggerComponentHolder.getComponent();
    }
}
