/*
 * Answers the ticket account checks by building box office requests inside RxJava observables made
 * with fromCallable, so nothing is sent until someone subscribes, and the work runs on whatever
 * scheduler the subscriber picks. isAccountLinked sends a request with the API key and session
 * fingerprint headers, the team id and the user's guid, then reads the account list from the JSON
 * reply. getAccountLinkUrl sends nothing; it only joins the club id to the link service's address.
 */
package com.brivovex.mobile.android.ballpark.tickets.repository;

import com.brivovex.mobile.android.ballpark.models.tickets.TicketAccounts;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Asks the box office the way the ticket accounts screen does: the team's ticket accounts
 * ("team_ticket_accounts" for the user's guid) tell whether one is linked, and the
 * "user_ticket_accounts_link" request's address, for the club, is the link page.
 */
public class TicketRepositoryImpl implements TicketRepository {

    /**
     * Emits one value and completes; any exception from the identity lookup, the request or the
     * JSON parsing goes to the subscriber's onError instead of being thrown to the caller.
     */
    @Override
    public Observable<Boolean> isAccountLinked(final String teamId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Read when the observable is subscribed, not when it is created, so it uses
                // whatever identity is current at that moment.
                IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentityInfo(null);
                DataRequest request = RequestFactory.create("team_ticket_accounts");
                Map<String, String> headers = new HashMap<>();
                // These are the same two headers TransferRequestFactory sends; the fingerprint is
                // taken from the current session.
                headers.put("X-MLBAM-BO-API-KEY", TicketsConfig.getInstance().getApiKey());
                headers.put("X-MLBAM-FPRT",
                        SessionManager.getInstance().getSession((AccountSession) null).getFingerprint());
                request.setHeaders(headers);
                request.addParameter("teamID", teamId);
                request.addParameter("guid", identityInfo.getGuid());
                // The reply is cast to a JSONObject; a reply of any other type raises
                // ClassCastException, which reaches onError.
                Object data = request.execute(null, false);
                TicketAccounts accounts = new TicketAccounts((JSONObject) data);
                // A null account list and an empty one both count as not linked; for example, a
                // reply listing zero accounts emits false.
                return accounts.getAccounts() != null && !accounts.getAccounts().isEmpty();
            }
        });
    }

    @Override
    public Observable<String> getAccountLinkUrl(final String clubId) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                DataRequest request = RequestFactory.create("user_ticket_accounts_link");
                // Only builds the address: the club id is passed to buildUrl under the key clubId
                // and joined to the service's own URL.
                return request.buildUrl(request.getUrl(), Collections.singletonMap("clubId", clubId));
            }
        });
    }
}
