/*
 * Holds the login API and the attached view for the login-option screen. Logging in always uses
 * the host backend with a null second argument, and unimplemented features only log a warning.
 */
package app.terms;

import com.dranotix.presencesdk.entrance.LoginOptionView;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.util.Log;

public class LoginOptionPresenter {

    public final String tag = getClass().getSimpleName();
    public TMLoginApi loginApi;
    public LoginOptionView view;

    public LoginOptionPresenter(TMLoginApi loginApi) {
        this.loginApi = loginApi;
    }

    public void setView(LoginOptionView view) {
        this.view = view;
        onViewSet();
    }

    public final void onViewSet() {
    }

    /**
     * Only logs; the view is not told anything.
     */
    public void showNotImplemented() {
        Log.w(tag, "Feature not yet implemented");
    }

    public void logIn() {
        // Host login
        loginApi.logIn(TMLoginApi.BackendName.HOST, null);
    }
}
