/*
 * Groups the terms screen's View, which shows loading, the terms text and the accepted or rejected
 * outcome, with its Presenter's start, accept and decline actions.
 */
package com.dranotix.presencesdk.entrance;

/**
 * The terms-of-use screen and its presenter.
 */
public interface TermsOfUseContract {
    interface View {
        void setLoading(boolean loading);

        void showTermsText(String text);

        void onTermsAccepted();

        void onTermsRejected();

        void dismissView();
    }

    interface Presenter {
        void start();

        void acceptTerms();

        void declineTerms();
    }
}
