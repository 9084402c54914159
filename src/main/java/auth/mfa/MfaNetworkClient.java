/*
 * Implements the MFA network contract by posting an empty-body request for a client token and
 * passing the parsed token, or an error code, to the caller's listener. Device verification tokens
 * go straight to the injected storage. Each request carries host authentication headers, read from
 * the token and user-info singletons for the HOST backend. The caller's listener is wrapped twice,
 * once to parse the JSON body and once for transport errors, so both kinds of result reach the
 * same listener.
 */
package auth.mfa;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.mfa.VerifiedTokenStorageApi;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MfaNetworkClient implements MfaNetworkApi {
    /**
     * context is used both to build each request and to look up the HOST token and member info;
     * tokenStorage is read only by saveDvt.
     */
    public Context context;
    public TmxNetworkRequestQueue requestQueue;
    public VerifiedTokenStorageApi tokenStorage;

    public MfaNetworkClient(Context context, TmxNetworkRequestQueue requestQueue, VerifiedTokenStorageApi tokenStorage) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.tokenStorage = tokenStorage;
    }

    @Override
    public void requestClientToken(TmxNetworkRequestListener mfaListener) {
        String url = buildClientTokenUrl();
        TmxNetworkRequest request = new TmxNetworkRequest(
            context,
            Request.Method.POST,
            url,
            "",
            new TmxNetworkResponseListener(new TmxNetworkRequestListener() {
                @Override
                public void onError(int errorCode, String errorMesage) {
                    mfaListener.onError(errorCode, errorMesage);
                }

                @Override
                public void onResponse(String responseString) {
                    // A null body is reported as HTTP 404 with "Response was empty!", the same
                    // code used for unparseable JSON, so only the message tells the two cases
                    // apart.
                    if (responseString != null) {
                        try {
                            JSONObject clientTokenObject = new JSONObject(responseString);
                            // getString throws JSONException when the key is absent, so a body
                            // like {"token":"x"} takes the malformed branch, while
                            // {"clientToken":"abc"} yields onResponse("abc").
                            String clientToken = clientTokenObject.getString("clientToken");
                            mfaListener.onResponse(clientToken);
                        } catch (JSONException e) {
                            mfaListener.onError(HttpURLConnection.HTTP_NOT_FOUND,
                                    "Client token json response was malformed!");
                        }
                    } else {
                        mfaListener.onError(HttpURLConnection.HTTP_NOT_FOUND, "Response was empty!");
                    }
                }
            }),
            new TmxNetworkResponseErrorListener(mfaListener)
        ) {
            // Adds the host token and member id on top of whatever headers the base request
            // already supplies.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                addHostHeaders(headers);
                return headers;
            }
        };
        requestQueue.addNewRequest(request);
    }

    @Override
    public void saveDvt(String dvt) {
        tokenStorage.saveDvt(dvt);
    }

    public String getHostAccessToken() {
        return TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    public String getHostMemberId() {
        UserInfoManager.MemberInfo memberInfo = UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        // Returns null when no HOST member info is stored, which makes addHostHeaders omit the
        // member-id header.
        return memberInfo != null ? memberInfo.getLocalId() : null;
    }

    public final void addHostHeaders(Map<String, String> headers) {
        String hostToken = getHostAccessToken();
        // A null or empty token leaves Access-Token-Host out rather than sending a blank value;
        // the member id below is checked only for null, so an empty id would still be sent.
        if (hostToken != null && !hostToken.isEmpty()) {
            headers.put("Access-Token-Host", hostToken);
        }
        
        String hostMemberId = getHostMemberId();
        if (hostMemberId != null) {
            headers.put("x-host-member-id", hostMemberId);
        }
    }

    public final String buildClientTokenUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/mfa/client/token";
    }
}
