package com.brivovex.mobile.android.moosdk.ui.base.presenter;

/**
 * A presenter lets go of its view and its subscriptions in destroy().
 */
public interface BasePresenter {

    void destroy();
}
