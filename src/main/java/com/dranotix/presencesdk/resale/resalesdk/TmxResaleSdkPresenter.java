/*
 * Hands a resale order to ResaleSdk and receives its navigation callbacks. start sets the SDK
 * access token from the model, then, only on API level N or higher, opens the resale web view for
 * the model's order with this presenter as listener. The callbacks only log their own name, or do
 * nothing.
 */
package com.dranotix.presencesdk.resale.resalesdk;

import android.app.Activity;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.resalesdk.ResaleSdk;
import com.dranotix.mobile.resalesdk.ResaleSdkNavigationListener;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.util.Log;

public class TmxResaleSdkPresenter extends BasePresenter<TmxResaleSdkView> implements ResaleSdkNavigationListener {
    public TmxResaleSdkModel model;

    private static final String LOG_TAG = "TmxResaleSdkPresenter";


    public TmxResaleSdkPresenter(TmxResaleSdkModel model) {
        this.model = model;
    }

    public void start(AppCompatActivity activity) {
        // The token is set before the web view opens; on devices below N it is still set, but
        // nothing is launched.
        ResaleSdk.setAccessToken(model.getAccessToken());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ResaleSdk.startResaleWebviewWithOrder(activity, model.getOrderId(), this);
        }
    }

    @Override
    public void done(Activity activity) {

    }

    @Override
    public void jumpToEvent(Activity activity, String eventId) {
        Log.d(LOG_TAG, "jumpToEvent");
    }

    @Override
    public void jumpToActiveListingPage(Activity activity) {
        Log.d(LOG_TAG, "jumpToActiveListingPage");
    }

    /**
     * Returns null because the interface's return type is Void.
     */
    @Override
    public Void onPageAction() {
        Log.d(LOG_TAG, "onPageAction");
        return null;
    }

    @Override
    public Void onPageViewed() {
        Log.d(LOG_TAG, "onPageViewed");
        return null;
    }

    @Override
    public void openInChromeCustomTab(Activity activity, String url) {
        Log.d(LOG_TAG, "openInChromeCustomTab");
    }
}
