/*
 * Fetches the payment certificate with a GET request and stores the parsed result on a
 * PaymentSession. The fetcher is its own network listener: fetchPaymentCertificate queues the
 * request built by createPaymentCertificateRequest. onResponse then parses the body, appends it to
 * the certificates list and hands that list to the session. Errors are only logged.
 */
package app.resale;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.resale.PaymentSession;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentCertificateFetcher implements TmxNetworkRequestListener {
    public static final String TAG = "q";
    public PaymentSession session;
    public TmxNetworkRequestQueue requestQueue;
    /**
     * Grows by one per successful parse and is never cleared here, so repeated fetches accumulate
     * entries in the same list that is given to the session.
     */
    public List<CertificateInfo> certificates = new ArrayList<>();

    public PaymentCertificateFetcher(PaymentSession paymentSession) {
        session = paymentSession;
        requestQueue = TmxNetworkRequestQueue.getInstance(paymentSession.context);
    }

    @Override
    public void onError(int statusCode, String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        // Fire success for payment certificate
        if (response == null)
            return;
        // Gson throws on malformed JSON, and this call does not catch it.
        CertificateInfo info = CertificateInfo.parse(response);
        // save certs to session
        if (info != null)
            certificates.add(info);
        // Runs even when parsing yields null, passing the unchanged list again.
        session.setPaymentCertificates(certificates);
    }

    public void fetchPaymentCertificate() {
        Log.d(TAG, "getPaymentCertificate() called");
        requestQueue.addNewRequest(createPaymentCertificateRequest());
    }

    /**
     * Builds the request without queuing it; a caller that uses it directly must add it to a queue
     * itself.
     */
    public final TmxNetworkRequest createPaymentCertificateRequest() {
        Log.d(TAG, "createGetPaymentCertificateRequest() called");
        String paymentCertificate = ResaleUrlUtils.getPaymentCertificateUrl();

        TmxNetworkRequest request = new TmxNetworkRequest(session.context, Request.Method.GET, paymentCertificate, "",
                new TmxNetworkResponseListener(this), new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null)
                    headers = new HashMap<>();

                // Each header is added only when its token is non-empty, so both may be sent.
                // Tokens are read from the session when the headers are built, not when the
                // request is created.
                if (!TextUtils.isEmpty(session.hostAccessToken))
                    headers.put("Access-Token-Host", session.hostAccessToken);

                if (!TextUtils.isEmpty(session.archticsAccessToken))
                    headers.put("Access-Token-Archtics", session.archticsAccessToken);

                return headers;
            }
        };
        request.enableHostRequest(!TextUtils.isEmpty(session.hostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(session.archticsAccessToken));
        request.setTag(RequestTag.GET_PAYMENT_CERT);

        return request;
    }
}
