/*
 * Fills three fields of a TodayOffersFragment. injectMembers asks each of the three held sources
 * for a value and writes it through the matching static inject method, which assigns straight into
 * the fragment's field. Those static methods can also be called alone with ready values.
 */
package com.brivovex.mobile.android.ballpark.ui.today;

import user.UserManager;
import user.SessionHelper;

import bn.a;

import t3.f0_2;

public final class TodayOffersFragment_MembersInjector implements a<TodayOffersFragment> {
    private final oo.a<UserManager> userManagerProvider;
    private final oo.a<SessionHelper> userPreferencesHelperProvider;
    private final oo.a<f0_2.d_2> viewModelFactoryProvider;

    /**
     * Arguments arrive as view model factory, user manager, then preferences helper. This differs
     * from the order the fields are declared in, and create keeps the same argument order.
     */
    public TodayOffersFragment_MembersInjector(oo.a<f0_2.d_2> viewModelFactoryProvider, oo.a<UserManager> userManagerProvider, oo.a<SessionHelper> userPreferencesHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    }

    public static bn.a<TodayOffersFragment> create(oo.a<f0_2.d_2> viewModelFactoryProvider, oo.a<UserManager> userManagerProvider, oo.a<SessionHelper> userPreferencesHelperProvider) {
        return new TodayOffersFragment_MembersInjector(viewModelFactoryProvider, userManagerProvider, userPreferencesHelperProvider);
    }

    public static void injectUserManager(TodayOffersFragment todayOffersFragment, UserManager userManager) {
        // Assigns the field directly, so the fragment's field must not be private.
        todayOffersFragment.userManager = userManager;
    }

    public static void injectUserPreferencesHelper(TodayOffersFragment todayOffersFragment, SessionHelper userPreferencesHelper) {
        todayOffersFragment.userPreferencesHelper = userPreferencesHelper;
    }

    public static void injectViewModelFactory(TodayOffersFragment todayOffersFragment, f0_2.d_2 viewModelFactory) {
        todayOffersFragment.viewModelFactory = viewModelFactory;
    }

    @Override // bn.a
    public void injectMembers(TodayOffersFragment todayOffersFragment) {
        // Sets the view model factory first, then the user manager, then the preferences helper,
        // calling get on each source just before its assignment.
        injectViewModelFactory(todayOffersFragment, this.viewModelFactoryProvider.get());
        injectUserManager(todayOffersFragment, this.userManagerProvider.get());
        injectUserPreferencesHelper(todayOffersFragment, this.userPreferencesHelperProvider.get());
    }
}
