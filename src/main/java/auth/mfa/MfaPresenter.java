/*
 * Drives the MFA verification screen: it gates loading on the model and on connectivity, then
 * reacts to page lifecycle and script callbacks from the view. In response it fetches a client
 * token, stores a verified token and maps failures to MultiFactorAuthError values. Direct calls
 * use getView() unguarded and so assume an attached view. The asynchronous token callbacks and the
 * delayed progress hide check for null first.
 */
package auth.mfa;

import android.os.Handler;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.mfa.MultiFactorAuthContract$Presenter;
import com.dranotix.presencesdk.mfa.MultiFactorAuthContract$View;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.mfa.MultiFactorAuthModel;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

public class MfaPresenter extends BasePresenter<MultiFactorAuthContract$View> implements MultiFactorAuthContract$Presenter {
    public MultiFactorAuthModel model;

    public MfaPresenter(MultiFactorAuthModel model) {
        this.model = model;
    }

    @Override
    public void start(boolean isConnected) {
        // A false result stops before any content loads: the view gets MFA_DISABLED, then a
        // cancellation, and the connectivity check is never reached.
        if (!model.n()) {
            getView().handleError(MultiFactorAuthError.MFA_DISABLED);
            getView().onVerificationCancelled();
            return;
        }

        if (!isConnected) {
            getView().handleError(MultiFactorAuthError.OFFLINE);
            getView().onVerificationCancelled();
            return;
        }

        getView().loadContent(model.i(), model.j());
        getView().setCookies(model.i(), model.d());
    }

    @Override
    public void pageLoaded() {
        model.c(new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String clientToken) {
                model.s(clientToken);
                if (getView() != null) {
                    getView().injectJavaScript(model.f());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() == null) {
                    return;
                }
                // 500 maps to CLIENT_TOKEN_GENERATION and 400 to ACCESS_TOKEN_INVALID; any other
                // code, such as 404, becomes GENERIC, and each mapped error also cancels
                // verification.
                if (errorCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    getView().handleError(MultiFactorAuthError.CLIENT_TOKEN_GENERATION);
                } else if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    getView().handleError(MultiFactorAuthError.ACCESS_TOKEN_INVALID);
                } else {
                    getView().handleError(MultiFactorAuthError.GENERIC);
                }
                getView().onVerificationCancelled();
            }
        });
    }

    @Override
    public void pageLoadingStarted() {
        getView().showProgress(true);
        getView().supplyJsInterface(model.g());
    }

    @Override
    public void deviceVerified(String dvt) {
        String verifiedDvt = model.q(dvt);
        // A null or empty result reports GENERIC but does not cancel; otherwise the token is saved
        // only when model.o() is false, and success is reported either way.
        if (verifiedDvt == null || verifiedDvt.isEmpty()) {
            getView().handleError(MultiFactorAuthError.GENERIC);
            return;
        }
        if (!model.o()) {
            model.t(verifiedDvt);
        }
        getView().onVerificationSucceeded(verifiedDvt);
    }

    @Override
    public void verificationCancelled() {
        getView().handleError(MultiFactorAuthError.USER_CANCELLED);
        getView().onVerificationCancelled();
    }

    @Override
    public void verificationClosed() {
        getView().onVerificationClosed();
    }

    @Override
    public void dismissPageLoaderIndicator() {
        // The no-argument Handler posts to the calling thread's Looper, so the indicator hides 10
        // s (10000 ms) later; hideProgress checks for a detached view because the screen may be
        // gone by then.
        new Handler().postDelayed(this::hideProgress, TimeUnit.SECONDS.toMillis(10));
    }

    @Override
    public void onDismiss() {
        if (model.m()) {
            getView().closeParentActivity();
        }
    }

    @Override
    public void errorReceived(String message) {
        MultiFactorAuthError error = model.e(message);
        // UNAUTHORIZED_USER_ERROR and MAX_ATTEMPTS_ERROR trigger model.r() before the view sees
        // the error; every other value is only forwarded.
        switch (error) {
            case UNAUTHORIZED_USER_ERROR:
            case MAX_ATTEMPTS_ERROR:
                model.r();
                break;
            default:
                break;
        }
        getView().handleError(error);
    }

    private void hideProgress() {
        if (getView() != null) {
            getView().showProgress(false);
        }
    }

}
