package com.brivovex.mobile.android.moosdk.ui.base.presenter;

/**
 * A presenter applies the venue's customizations to its view, and lets go of its view and its
 * subscriptions in destroy().
 */
public interface BasePresenter {

    void loadCustomizations();

    void destroy();
}
