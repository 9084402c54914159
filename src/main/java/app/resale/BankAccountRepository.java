/*
 * Sends add, edit and delete bank-account requests to the resale backend and re-fetches posting
 * policy, all configured from a Bundle at construction. The constructor reads both access tokens,
 * the host-event and edit flags and the ticket list once. Each request method then builds a
 * TmxNetworkRequest whose header override picks one token by the stored host-event flag, sets the
 * enable flags from token presence, tags the request and queues it. Outcomes reach the caller only
 * through the listener passed into each call, since the repository keeps no per-request state.
 */
package app.resale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.resale.TmxCreatePaymentRequestBody;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankAccountRepository {
    public static final String TAG = "a";

    public TmxNetworkRequestQueue requestQueue;
    public PostingPolicyRepo postingPolicyRepo;
    /**
     * Decides which single token header every request carries: true sends Access-Token-Host, false
     * sends Access-Token-Archtics.
     */
    public boolean hostEvent;
    public boolean editAction;
    public String hostAccessToken;
    public String archticsAccessToken;
    public List<TmxEventTicketsResponseBody.EventTicket> resaleTickets;
    public Context context;

    public BankAccountRepository(Context context, Bundle mBundle, PostingPolicyRepo postingPolicyRepo) {
        this.context = context;
        this.postingPolicyRepo = postingPolicyRepo;
        requestQueue = TmxNetworkRequestQueue.getInstance(context);

        // Tokens are looked up once here; later requests send these stored strings rather than
        // doing a fresh lookup from TokenManager.
        hostAccessToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST);
        archticsAccessToken= TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        // Bundle.getBoolean returns false for a missing key, so an absent flag means a non-host
        // event, the same result the explicit default gives on the next line.
        hostEvent = mBundle.getBoolean("is_host_event");
        editAction = mBundle.getBoolean("bank_account_view_action_edit", false);
        String resaleTicketsJson = mBundle.getString("resale_tickets");
        // The stored ticket list is used later only as the argument to the posting-policy refresh.
        resaleTickets = PresenceSdkFileUtils.retrieveTicketList(context, resaleTicketsJson);
    }

    /**
     * Add a new bank account.
     * @param createPaymentRequestBody the request body that define a new bank account.
     * @param tmxNetworkRequestListener network request listener.
     */
    public void addBankAccount(TmxCreatePaymentRequestBody createPaymentRequestBody, TmxNetworkRequestListener tmxNetworkRequestListener) {
        Log.d(TAG, "addNewBankAccount() called with: body = [" + createPaymentRequestBody + "]");
        // The caller's listener is handed to both the response and error wrappers, so it alone
        // receives the result of this asynchronous POST.
        TmxNetworkRequest request = new TmxNetworkRequest(context, Request.Method.POST, ResaleUrlUtils.getAddBankAccountUrl(),
                createPaymentRequestBody.toRequestBody(), new TmxNetworkResponseListener(tmxNetworkRequestListener),
                new TmxNetworkResponseErrorListener(tmxNetworkRequestListener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Called by Volley when the request is performed, reading the repository's fields
                // at that moment; a null map from the superclass is replaced so the token header
                // can still be added.
                Map<String, String> headers = super.getHeaders();
                if (headers == null)
                    headers = new HashMap<>();

                // Only one token header is added; for a non-host event the Archtics header is put
                // even if that token is null or empty, since only the event flag is checked here.
                if(hostEvent)
                    headers.put("Access-Token-Host", hostAccessToken);
                else
                    headers.put("Access-Token-Archtics", archticsAccessToken);

                return headers;
            }
        };

        // The enable flags follow token presence and ignore hostEvent, and TextUtils.isEmpty
        // treats null and "" alike. For example, a non-host event with host token "h1" and an
        // empty Archtics token enables the host side and disables the Archtics side, while still
        // sending the Archtics header.
        request.enableHostRequest(!TextUtils.isEmpty(hostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(archticsAccessToken));
        request.setTag(RequestTag.ADD_BANK_ACCOUNT);
        requestQueue.addNewRequest(request);
    }

    /**
     * Delete an existing bank account.
     * @param walletId bank account id.
     * @param tmxNetworkRequestListener network request listener.
     */

    public void deleteBankAccount(String walletId, TmxNetworkRequestListener tmxNetworkRequestListener) {
        Log.d(TAG, "deleteBankAccount() called with: walletId = [" + walletId + "]");
        // DELETE carries an empty body; the wallet id travels only in the URL, and the headers
        // follow the same host-event rule as addBankAccount.
        TmxNetworkRequest request = new TmxNetworkRequest(context, Request.Method.DELETE, ResaleUrlUtils.getDeleteBankAccountUrl(walletId),
                "", new TmxNetworkResponseListener(tmxNetworkRequestListener),
                new TmxNetworkResponseErrorListener(tmxNetworkRequestListener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null)
                    headers = new HashMap<>();

                if (hostEvent)
                    headers.put("Access-Token-Host", hostAccessToken);
                else
                    headers.put("Access-Token-Archtics", archticsAccessToken);

                return headers;
            }
        };

        request.enableHostRequest(!TextUtils.isEmpty(hostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(archticsAccessToken));
        request.setTag(RequestTag.DELETE_BANK_ACCOUNT);
        requestQueue.addNewRequest(request);
    }

    /**
     * Edit a existing bank account.
     * @param walletId bank account id.
     * @param createPaymentRequestBody the request body that define a new bank account.
     * @param tmxNetworkRequestListener network request listener.
     */
    public void editBankAccount(TmxCreatePaymentRequestBody createPaymentRequestBody, String walletId, TmxNetworkRequestListener tmxNetworkRequestListener) {
        Log.d(TAG, "editBankPaymentAccountRequest() called with: body = [" + createPaymentRequestBody + "], " +
                "walletId = [" + walletId + "]");
        String urlGetPutPaymentAccount = ResaleUrlUtils.getEditBankAccountUrl(walletId);

        // PUT to the URL built from walletId with the new account body; headers, enable flags and
        // delivery match addBankAccount apart from the tag.
        TmxNetworkRequest request = new TmxNetworkRequest(context, Request.Method.PUT, urlGetPutPaymentAccount, createPaymentRequestBody.toRequestBody(),
                new TmxNetworkResponseListener(tmxNetworkRequestListener), new TmxNetworkResponseErrorListener(tmxNetworkRequestListener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null)
                    headers = new HashMap<>();

                if(hostEvent)
                    headers.put("Access-Token-Host", hostAccessToken);
                else
                    headers.put("Access-Token-Archtics", archticsAccessToken);
                return headers;
            }
        };
        request.enableHostRequest(!TextUtils.isEmpty(hostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(archticsAccessToken));
        request.setTag(RequestTag.EDIT_BANK_ACCOUNT);
        requestQueue.addNewRequest(request);
    }

    public boolean isEditAction() {
        return editAction;
    }

    public void refreshPostingPolicy() {
        Log.d(TAG, "refreshPostingPolicyData() called");
        // Passes the host-event flag and ticket list stored at construction; any result is handled
        // inside PostingPolicyRepo, and nothing is returned here.
        postingPolicyRepo.getPostingPolicy(hostEvent, resaleTickets);
    }

    public boolean isHostEvent() {
        return hostEvent;
    }
}
