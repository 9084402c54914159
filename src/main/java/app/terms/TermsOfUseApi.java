/*
 * Sends terms-of-use requests through the shared network queue and reports each outcome to a
 * consumer as a `Result` holding a body and an error. Fetching is a plain GET whose response text
 * is passed on unchanged. Accepting is a POST to a URL with the version in the query string. Its
 * request adds an access-token header when a token is available. Both requests are tagged so they
 * can be told apart in the queue.
 */
package app.terms;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;

import java.util.HashMap;
import java.util.Map;

import androidx.core.util.Consumer;

public class TermsOfUseApi {
    /**
     * Shared log tag for the callbacks and the header builder.
     */
    public static final String TAG = "p";
    public TmxNetworkRequestQueue requestQueue;
    public Context context;

    public TermsOfUseApi(Context context, TmxNetworkRequestQueue requestQueue) {
        this.context = context;
        this.requestQueue = requestQueue;
    }

    public void acceptTerms(final String version, Consumer<TermsOfUseApi.Result> consumer) {

        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {

            @Override
            public void onResponse(String response) {
                // Success carries an empty body, so callers can tell success from failure only by
                // `error` being null.
                consumer.accept(new TermsOfUseApi.Result("", null));
            }

            @Override
            public void onError(int responseCode, String errorMessage) {
                // The error is never null here, so consumers that treat a null error as success
                // cannot mistake a failure for one.
                String e = errorMessage != null ? errorMessage : "Unknown error";
                Log.e(TAG, e);
                consumer.accept(new TermsOfUseApi.Result("", e));
            }
        };

        String url = this.buildAcceptUrl(version);

        TmxNetworkRequest netRequest  = new TmxNetworkRequest(context, Request.Method.POST, url, "", true, true,
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Starts from the superclass headers, or from a new map when those are null, so
                // the token can always be added.
                Map<String, String> ret = super.getHeaders();
                if (ret == null) ret = new HashMap<>();

                TMLoginApi api = TMLoginApi.getInstance(TermsOfUseApi.this.context);
                // Without a login API instance the request is still sent, just without the token
                // header.
                if (api == null) {
                    Log.d(TermsOfUseApi.TAG, "Failed to create login api instance.");
                    return ret;
                }

                String accessToken = TokenManager.getInstance(TermsOfUseApi.this.context)
                        .getAccessToken(TMLoginApi.BackendName.ARCHTICS);
                // The header is added only for a non-empty token; otherwise the POST goes out
                // without authentication from this code.
                if (!TextUtils.isEmpty(accessToken)) {
                    ret.put("Access-Token-Archtics", accessToken);
                }

                return ret;
            }
        };
        netRequest.setTag(RequestTag.ACCEPT_TERMS_OF_USE);
        requestQueue.addNewRequest(netRequest);
    }

    /**
     * Joins the base URL, the config segment and the accept path, then adds `version` as an
     * encoded query parameter. For example, "2.1" gives
     * "…/member/account/termsOfUse/accept?version=2.1".
     */
    public final String buildAcceptUrl(final String version) {

        Uri.Builder builder = Uri.parse(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/member/account/termsOfUse/accept").buildUpon();
        builder.appendQueryParameter("version", version);
        return builder.build().toString();

    }

    /**
     * Unlike `acceptTerms`, the headers are not overridden. On failure the error message is passed
     * on as given, possibly null, with an empty body.
     */
    public void fetchTerms(String url, Consumer<Result> consumer) {


        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {

            @Override
            public void onResponse(String response) {
                consumer.accept(new Result(response, null));
            }

            @Override
            public void onError(int responseCode, String errorMessage) {
                Log.e(TAG, errorMessage);
                consumer.accept(new Result("", errorMessage));
            }
        };

        TmxNetworkRequest netRequest  = new TmxNetworkRequest(context, Request.Method.GET, url, "", true, true,
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)
        );
        netRequest.setTag(RequestTag.GET_TERMS_OF_USE);
        requestQueue.addNewRequest(netRequest);
    }

    public static Context getContext(TermsOfUseApi api) {
        return api.context;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Outcome of one request: `error` is null on success; on success after accepting, `body` is
     * empty.
     */
    public static class Result {
        public final String body;
        public final String error;

        public Result(String body, String error) {
            this.body = body;
            this.error = error;
        }

        public String getError() {
            return error;
        }

        public String getBody() {
            return body;
        }
    }

}
