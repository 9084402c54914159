/*
 * Drives the linking screen: it chooses the initial state from WalletManager, runs link and
 * refresh requests, and records analytics for each state and back tap. Link and refresh requests
 * run on the io scheduler and deliver results on the main thread through one shared observer. That
 * observer routes success to the linked UI and failure to the not-found UI. Every UI call checks
 * for a null view, so results arriving after destroy are ignored. linkingFailed, set by the last
 * result, chooses between the "no account" and "unlinked" analytics events.
 */
package com.brivovex.mobile.android.moosdk.ui.fortress;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.ECashAnalytics;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class FortressPresenterImpl implements FortressPresenter {

    private final WalletManager walletManager;
    private final ECashAnalytics analyticsTracker;
    private final CompositeDisposable disposables;
    private FortressView view;
    /**
     * True after the last link or refresh request failed, and reset by a success or by destroy; it
     * tells a failed link apart from never having tried.
     */
    private AtomicBoolean linkingFailed = new AtomicBoolean(false);

    public FortressPresenterImpl(final WalletManager walletManager, final ECashAnalytics analyticsTracker, final MooConfiguration configurationProvider) {
        this.walletManager = walletManager;
        this.analyticsTracker = analyticsTracker;
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadCustomizations() {
    }

    @Override
    public void attachView(FortressView view) {
        this.view = view;
    }

    @Override
    public void link() {
        if (view != null) {
            view.disableLinkButton();
            view.displayLoadingIndicator();
        }

        // The click is only counted as a link-account click when no account is linked yet.
        if (!walletManager.isFortressLinked()) {
            analyticsTracker.trackLinkAccountClick();
        }

        // The subscription is added to the composite so that destroy can cancel it if the screen
        // goes away mid-request.
        disposables.add(walletManager.linkFortressAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(makeLinkObserver()));
    }

    /**
     * Link and refresh share this observer, so both show the same linked or error UI and both
     * update linkingFailed the same way.
     */
    private DisposableSingleObserver<List<PaymentMethod>> makeLinkObserver() {
        return new DisposableSingleObserver<List<PaymentMethod>>() {
            @Override
            public void onSuccess(List<PaymentMethod> paymentMethods) {
                Timber.d("Success: %d new payment methods", paymentMethods.size());
                linkingFailed.set(false);
                presentFortressMethodList(paymentMethods);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: Linking Account");
                linkingFailed.set(true);
                // When the view is already gone, the "no account" event is not tracked, but
                // linkingFailed is still set.
                if (view != null) {
                    analyticsTracker.trackStateNoAccount();
                    view.displayLinkedUiError();
                }
            }
        };
    }

    private void presentFortressMethodList(List<PaymentMethod> paymentMethodList) {
        // With no methods or two or more the balance is "0"; multipleAccountsLinked is true only
        // with two or more. With exactly one method it is that method's display balance.
        String balance = (paymentMethodList.size() != 1) ? "0" : paymentMethodList.get(0).getBalance().getBalanceDisplay();
        boolean multipleAccountsLinked = paymentMethodList.size() > 1;
        if (view != null) {
            view.displayLinkedUi(balance, multipleAccountsLinked);
        }
    }

    /**
     * When an account is already linked, it is refreshed rather than linked again, and the result
     * goes through the same observer.
     */
    private void refreshLinkedAccount() {
        disposables.add(walletManager.refreshFortressAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(makeLinkObserver()));
    }

    @Override
    public void fetchTitle() {
        if (view != null) {
            view.displayTitle(R.string.moo_fortress_linking_header);
        }
    }

    @Override
    public void configureInitialUi() {
        if (view != null) {
            view.displayLoadingIndicator();

            // A linked account keeps the loading indicator up until the refresh result replaces
            // it. An unlinked account shows the unlinked UI straight away.
            if (walletManager.isFortressLinked()) {
                analyticsTracker.trackStateLinked();
                refreshLinkedAccount();
            } else {
                configureUnlinkedUi();
            }
        }
    }

    private void configureUnlinkedUi() {
        if (view != null) {
            // linkingFailed is reset by destroy, so on a freshly attached screen this branch
            // reports "unlinked".
            if (linkingFailed.get()) {
                analyticsTracker.trackStateNoAccount();
            } else {
                analyticsTracker.trackStateUnlinked();
            }
            view.displayUnlinkedUi();
        }
    }

    @Override
    public void onUserTappedBack() {
        // Linked state is checked first, so a linked account is reported as linked even if
        // linkingFailed is set.
        if (walletManager.isFortressLinked()) {
            analyticsTracker.trackLinkedBackClick();
        } else if (linkingFailed.get()) {
            analyticsTracker.trackNoAccountBackClick();
        } else {
            analyticsTracker.trackUnlinkedBackClick();
        }
    }

    @Override
    public void destroy() {
        // Dropping the view first makes any callbacks still in flight skip UI work. Clearing
        // disposables then cancels the pending requests.
        view = null;
        linkingFailed.set(false);
        disposables.clear();
    }
}
