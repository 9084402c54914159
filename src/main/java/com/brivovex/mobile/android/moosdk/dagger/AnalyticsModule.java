/*
 * Builds the SDK's analytics objects, one provider method per interface, and each call returns a
 * new implementation instance with nothing cached in the module. Most screen-level analytics take
 * the same two collaborators, an AnalyticEventTracker and an AnalyticExtrasFactory, so those two
 * are the roots. The tracker comes from providesAnalyticEventTracker, using the application object
 * and SharedPreferences, and the extras factory comes from providesExtrasFactory with no inputs. A
 * caller must be able to supply those two before asking for any other analytics object, and ECash
 * analytics is the one variant built from the tracker alone.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.SharedPreferences;

import com.brivovex.mobile.android.moosdk.analytics.AddCreditCardAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.analytics.AnalyticExtrasFactory;
import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.CartAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.ECashAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.ErrorAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.HomeAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.ItemDetailAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.MenuAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.OrderHistoryAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.WalletAnalytics;
import com.brivovex.mobile.android.moosdk.analytics.impl.AddCreditCardAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.AnalyticEventTrackerImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.AnalyticExtrasFactoryImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.BrowseAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.CartAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.ECashAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.ErrorAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.HomeAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.ItemDetailAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.MenuAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.OrderHistoryAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.analytics.impl.WalletAnalyticsImpl;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;

/**
 * Holds no state; each provider only forwards its arguments to a constructor, so whether analytics
 * objects share a tracker or factory instance depends entirely on what the caller passes in.
 */
public class AnalyticsModule {

    /**
     * Menu analytics gets both the event tracker and the extras factory; the same constructor
     * shape is repeated for home, order history, item detail, wallet, add card, cart, browse and
     * error analytics.
     */
    final MenuAnalytics providesMenuAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory analyticExtrasFactory) {
        return new MenuAnalyticsImpl(analyticEventTracker, analyticExtrasFactory);
    }

    final HomeAnalytics providesHomeAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory analyticExtrasFactory) {
        return new HomeAnalyticsImpl(analyticEventTracker, analyticExtrasFactory);
    }

    final OrderHistoryAnalytics providesOrderHistoryAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory analyticExtrasFactory) {
        return new OrderHistoryAnalyticsImpl(analyticEventTracker, analyticExtrasFactory);
    }

    final ItemDetailAnalytics providesItemDetailAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory analyticExtrasFactory) {
        return new ItemDetailAnalyticsImpl(analyticEventTracker, analyticExtrasFactory);
    }

    final WalletAnalytics providesWalletAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory analyticExtrasFactory) {
        return new WalletAnalyticsImpl(analyticEventTracker, analyticExtrasFactory);
    }

    final AddCreditCardAnalytics providesAddCardAnalytics(AnalyticEventTracker addCreditCardImplAnalyticEventTracker, AnalyticExtrasFactory addCreditCardImplAnalyticExtrasFactory) {
        return new AddCreditCardAnalyticsImpl(addCreditCardImplAnalyticEventTracker, addCreditCardImplAnalyticExtrasFactory);
    }

    /**
     * Only the tracker is passed here, so ECash analytics receives no extras factory.
     */
    final ECashAnalytics providesECashAnalytics(AnalyticEventTracker analyticEventTracker) {
        return new ECashAnalyticsImpl(analyticEventTracker);
    }

    final CartAnalytics providesCartAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory analyticExtrasFactory) {
        return new CartAnalyticsImpl(analyticEventTracker, analyticExtrasFactory);
    }

    final BrowseAnalytics providesBrowseAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory analyticExtrasFactory) {
        return new BrowseAnalyticsImpl(analyticEventTracker, analyticExtrasFactory);
    }

    /**
     * Takes no dependencies, which makes it one of the two leaves that every two-argument
     * analytics provider in this module depends on.
     */
    final AnalyticExtrasFactory providesExtrasFactory() {
        return new AnalyticExtrasFactoryImpl();
    }

    /**
     * The tracker is the only analytics object here that needs inputs from outside the analytics
     * types: the MooSdkApplication and the SharedPreferences instance supplied by the caller.
     */
    final AnalyticEventTracker providesAnalyticEventTracker(MooSdkApplication application, SharedPreferences sharedPreferences) {
        return new AnalyticEventTrackerImpl(application, sharedPreferences);
    }

    final ErrorAnalytics providesErrorAnalytics(AnalyticEventTracker analyticEventTracker, AnalyticExtrasFactory mFactory) {
        return new ErrorAnalyticsImpl(analyticEventTracker, mFactory);
    }

}
