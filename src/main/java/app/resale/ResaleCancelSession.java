/*
 * Keeps the host and Archtics tokens from the arguments and forwards listener, delete and clear
 * calls to a ResaleCanceller that it creates with itself as the session. The canceller falls back
 * to these tokens when its context is null; with null arguments both tokens stay null.
 */
package app.resale;

import android.content.Context;
import android.os.Bundle;

import com.dranotix.presencesdk.resale.TmxCancelResaleListener;

public class ResaleCancelSession {

    public ResaleCanceller canceller;
    public String hostAccessToken;
    public String archticsAccessToken;


    public ResaleCancelSession(Context context, Bundle args) {
        canceller = new ResaleCanceller(context, this, args);

        if (args != null) {
            hostAccessToken = args.getString("host_access_token");
            archticsAccessToken = args.getString("archtics_access_token");
        }
    }

    public void setListener(TmxCancelResaleListener listener) {
        canceller.setListener(listener);
    }

    public void deleteResale() {
        canceller.deleteResale();
    }

    public void clear() {
        canceller.clearState();
    }

    public String getArchticsAccessToken() {
        return archticsAccessToken;
    }

    public String getHostAccessToken() {
        return hostAccessToken;
    }
}
