/*
 * Turns a failed purchase call into one user-facing reaction. handleError asks actionFor for an
 * action string, logs the error code with that action, then calls one dialog method on the
 * purchase presenter. The ErrorMapCallback supplies both the error map and the presenter, and both
 * are fetched again on every call rather than kept here.
 */
package com.brivovex.mobile.android.ballpark.ntp.errors;

import com.brivovex.mobile.android.ballpark.ntp.data.models.ErrorResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.NTPErrorMap;
import com.brivovex.mobile.android.ballpark.ntp.modules.ErrorMapCallback;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketFlowPresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;

import timber.log.Timber;

/**
 * The ticket purchase flow's error handling: a box office error's code goes through the error map
 * (code to category to action) to the flow's dialog for that action; the step that failed
 * (TicketFlowPresenter) is what the dialog's retry restarts. An unknown code, or no map, asks to
 * retry or restart.
 */
public class CheckoutErrorHandler {

    private final ErrorMapCallback callback;

    public CheckoutErrorHandler(ErrorMapCallback callback) {
        this.callback = callback;
    }

    /**
     * A missing map, a missing response, a response without a code, a null lookup result, or a
     * NullPointerException thrown during the lookup all give ACTION_UNSPECIFIED. This means the
     * map itself never hands null to the switch below.
     */
    String actionFor(ErrorResponse errorResponse) {
        NTPErrorMap map = callback.getErrorMap();
        if (map == null || errorResponse == null || errorResponse.getCode() == null) {
            return NTPErrorMap.ACTION_UNSPECIFIED;
        }
        try {
            String action = map.getErrorActionForErrorCode(errorResponse.getCode());
            return action != null ? action : NTPErrorMap.ACTION_UNSPECIFIED;
        } catch (NullPointerException e) {
            return NTPErrorMap.ACTION_UNSPECIFIED;
        }
    }

    public void handleError(ErrorResponse errorResponse, TicketFlowPresenter presenter) {
        TicketPurchasePresenter flow = callback.getPurchasePresenter();
        String action = actionFor(errorResponse);
        Timber.w("ticket purchase error %s: %s", errorResponse != null ? errorResponse.getCode() : null, action);
        // Only ACTION_BO_RETRY_LAST_OR_RESTART passes true to the retry dialog.
        // ACTION_RETRY_LAST_OR_RESTART and any action without its own case, including an unknown
        // one, fall to the default, which passes false.
        switch (action) {
            case NTPErrorMap.ACTION_TIMEOUT:
                flow.showReservationTimeout();
                break;
            case NTPErrorMap.ACTION_RESTART_SESSION:
                flow.showRestartDialog();
                break;
            case NTPErrorMap.ACTION_NO_RESULTS_FOUND:
                flow.showNoSearchResultsDialog();
                break;
            case NTPErrorMap.ACTION_RETRY_OR_SELECT_NEW_PAYMENT:
                flow.showRetryPayMethodError(presenter);
                break;
            case NTPErrorMap.ACTION_MODIFY_OR_SELECT_NEW_PAYMENT:
                flow.showModifyPayMethodError(presenter);
                break;
            case NTPErrorMap.ACTION_BO_RETRY_LAST_OR_RESTART:
                flow.showRetryOrStartOverError(true, presenter);
                break;
            case NTPErrorMap.ACTION_LAUNCH_WEB_VIEW:
                flow.showExternalWebviewDialog();
                break;
            // Nothing is shown for this action, so the warning log above is its only trace.
            case NTPErrorMap.ACTION_DO_NOTHING:
                break;
            case NTPErrorMap.ACTION_RETRY_LAST_OR_RESTART:
            default:
                flow.showRetryOrRestartError(false, presenter);
                break;
        }
    }
}
