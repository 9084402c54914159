/*
 * Lists the calls the linking screen makes into its presenter, including attach, link, title setup
 * and back-tap handling.
 */
package com.brivovex.mobile.android.moosdk.ui.fortress;

import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;

public interface FortressPresenter extends BasePresenter {

    void attachView(FortressView view);

    void link();

    void fetchTitle();

    void configureInitialUi();

    void onUserTappedBack();
}
