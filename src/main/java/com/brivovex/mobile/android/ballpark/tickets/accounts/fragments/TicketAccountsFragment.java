/*
 * Lists the user's linked ticket accounts, either for one team or across all teams, depending on
 * AccountType. On every resume it shows a cached list if one exists and is not stale, then always
 * starts a network fetch. The fetch response is cached as raw JSON under the user's guid and the
 * team-specific flag, stamped with the update time, and drawn. Unlinking runs from an adapter row,
 * through UnlinkDialogFragment shown as a child, to onUnlink. That sends a POST whose response
 * replaces the list. View changes are posted through the Handler created in onCreate, so they run
 * on that thread's looper.
 */
package com.brivovex.mobile.android.ballpark.tickets.accounts.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.CachedModel;
import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketAccounts;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.tickets.actions.ZenroLixListener;
import com.brivovex.mobile.android.ballpark.tickets.adapters.TicketDashboardAdapter;
import com.brivovex.mobile.android.ballpark.util.ClockUtils;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

public class TicketAccountsFragment extends BallparkFragment implements UnlinkDialogFragment.UnlinkListener {

    /**
     * TEAM_SPECIFIC fetches with a teamID parameter and uses the cache slot whose flag is true.
     * GLOBAL fetches the user-wide list.
     */
    public enum AccountType { TEAM_SPECIFIC, GLOBAL };

    private static final String logTag = TicketAccountsFragment.class.getSimpleName();
    /**
     * TicketAccountsActivity looks the fragment up by this tag to reuse it after recreation.
     */
    public static final String FRAGMENT_TAG = TicketAccountsFragment.class.getSimpleName() + "FRAG_TAG";

    private AccountType accountType;
    private Ballpark ballpark;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefresh;
    private TextView linkButton;
    private TextView linkText;
    private LinearLayoutManager layoutManager;
    private TicketDashboardAdapter adapter;

    NtpClock ntpSource;
    /**
     * Assigned in readArguments only when a ballpark is present, yet onViewCreated and
     * setupToolbar dereference its background color.
     */
    TeamModel teamModel;

    //ui
    RecyclerView recyclerView;
    View defaultLinkView;

    //Handlers
    Handler handler;

    /**
     * Data currently on screen. It stays null until a cache hit or a successful response, and
     * updateEmptyState treats null as empty.
     */
    private CachedModel<TicketAccounts> cachedAccounts;

    /**
     * Kept so that each new fetch cancels the one still in flight, for example on a
     * pull-to-refresh during a resume fetch.
     */
    private Future<?> fetchTask;
    Future<?> unlinkTask;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Passes false so the refreshing indicator is shown for the whole fetch.
            loadAccounts(false);
        }
    };

    /**
     * Shared by the adapter's rows and the empty-state link button, so both paths open the same
     * link page.
     */
    ZenroLixListener accountActionListener = new ZenroLixListener() {
        @Override
        public void onUnlinkAccount(ZenroLix acct) {
            unlinkAccount(acct);
        }

        @Override
        public void onLinkAccount() {
            openLinkPage();
        }
    };

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    /**
     * Lint is suppressed because DialogFragment.show commits the transaction itself. The child
     * fragment manager makes this fragment the dialog's parent, which the dialog's confirm button
     * casts to UnlinkListener.
     */
    @SuppressLint("CommitTransaction")
    void unlinkAccount(ZenroLix acct) {
        getUsageTracker().trackAction("Linked", "Unlink Account");
        DialogFragment unlinkDialog = createUnlinkDialog(acct);
        unlinkDialog.show(getChildFragmentManager().beginTransaction(), "onUnLinkAccount");
    }

    @Override
    public void onUnlink(ZenroLix acct) {
        sendUnlinkRequest(acct);
    }

    public static TicketAccountsFragment newInstance(Ballpark ballpark, AccountType type) {
        final TicketAccountsFragment fragment = new TicketAccountsFragment();
        final Bundle args = new Bundle();
        // The ballpark travels here as a Serializable object, unlike the activity, which passes
        // only its id.
        args.putSerializable("extras_ballpark", ballpark);
        args.putSerializable("extras_account_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view work is posted, because every show and hide method below posts
        // through it.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments take priority, and saved state is read only for an instance that has no
        // arguments.
        if (getArguments() != null) {
            readArguments(getArguments());
        } else if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        }

        toolbar = (Toolbar) view.findViewById(getToolbarId());
        defaultLinkView = view.findViewById(R.id.link_account_default);
        linkText  = (TextView) view.findViewById(R.id.link_account_text);

        linkButton =  (TextView) view.findViewById(R.id.link_button);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUsageTracker().trackAction("Not Linked", "Link Account");
                accountActionListener.onLinkAccount();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(getRecyclerId());
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(getRefreshId());
        // Requires teamModel to be set, so a ballpark must have been found in readArguments.
        swipeRefresh.setColorSchemeColors(teamModel.backgroundColor);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(refreshListener);

        adapter = new TicketDashboardAdapter(
                getActivity(), ballpark, teamModel, getUsageTracker(), getTeamModelHelper(), getEventDateTimeFormatter(), ntpSource);
        adapter.setAccountListener(accountActionListener);
        layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setupToolbar();
    }

    private void readArguments(Bundle args) {
        ballpark = (Ballpark) args.get("extras_ballpark");
        if (ballpark != null) {
            teamModel = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
        }
        accountType = (AccountType) args.get("extras_account_type");
    }

    void setupToolbar() {
        toolbar.setArrowVisibility(View.GONE);
        toolbar.setBackgroundColor(teamModel.backgroundColor);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setTitle("Ticket Accounts", true);
        toolbar.setBackButtonListener(backClickListener);
    }

    /**
     * Both branches fetch, and the flag only decides whether the spinner shows. A fresh cache on
     * resume draws the list at once, and the fetch quietly replaces it. With no cache or a stale
     * one, the spinner runs until the response arrives.
     */
    private void loadAccounts(boolean cachedDataExists) {
        if (cachedDataExists) {
            // load the UI immediately, follow up with a fetch in the background
        } else {
            // display the refreshing icon and fetch data in the background
            showRefreshing();
        }

        fetchAccounts();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume also refreshes the list after returning from the link web
        // page.
        loadCachedAccounts();
    }

    private void loadCachedAccounts() {
        boolean cachedDataExists = false;
        final AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo(null);
        final IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentityInfo(null);
        // The cache is keyed by the identity guid and by whether the type is TEAM_SPECIFIC. This
        // is the same key the response handlers write to.
        CachedModel<TicketAccounts> cached = BallparkLookup
                .getInstance()
                .getCachedTicketAccounts(identityInfo.getGuid(), accountType == AccountType.TEAM_SPECIFIC);
        // A stale cache is ignored completely, and the screen waits for the fetch instead of
        // showing old data.
        if (cached != null && !SessionUtils.isAccountsCacheStale()) {
            cachedAccounts = cached;
            showAccounts(cachedAccounts);
            cachedDataExists = true;
        }
        loadAccounts(cachedDataExists);
    }

    private void fetchAccounts() {
        if (fetchTask !=null) {
            fetchTask.cancel(true);
        }
        try {
            final AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo(null);
            final IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentityInfo(accountInfo);
            DataRequest request;
            if (accountType == AccountType.TEAM_SPECIFIC) {
                request = RequestFactory.create("team_ticket_accounts");
                request.addParameter("teamID", ballpark.getTeamId());
            } else {
                request = RequestFactory.create("user_ticket_accounts");
            }

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("X-MLBAM-BO-API-KEY", TicketsConfig.getInstance().getApiKey());
            headers.put("X-MLBAM-FPRT", accountInfo.getFingerprint());
            request.setHeaders(headers);
            request.addParameter("guid", identityInfo.getGuid());
            // The conditional yields true exactly for TEAM_SPECIFIC. The guid and flag are
            // captured now, so the response is cached under the key that was requested.
            request.setCallback(new FetchResponseHandler(identityInfo.getGuid(),
                            accountType != AccountType.TEAM_SPECIFIC ? false : true))
                    .prepare();
            fetchTask = request.executeAsync();
        } catch (Exception e) {
            Timber.e(e, "error fetching account data");
            hideRefreshing();
            updateEmptyState();
        }
    }

    /**
     * The field is set synchronously and the adapter reads it inside the posted runnable. If two
     * calls land before the post runs, the adapter receives the latest data.
     */
    private void showAccounts(final CachedModel<TicketAccounts> model) {
        cachedAccounts = model;
        updateEmptyState();
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setAccounts(cachedAccounts, getTeamModelHelper());
            }
        });
    }

    private void updateEmptyState() {
        // Empty means no data yet or a result with zero accounts. Both show the link prompt
        // instead of the list.
        if (cachedAccounts == null || cachedAccounts.getResult().getAccounts().size() == 0) {
            showEmptyState();
        } else {
            showAccountList();
        }
    }

    void showEmptyState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The no-linked-accounts event is tracked each time the empty state is shown,
                // including after a failed fetch.
                getUsageTracker().trackNoLinkedAccounts();
                defaultLinkView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });

    }

    private void showAccountList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.VISIBLE);
                defaultLinkView.setVisibility(View.GONE);
            }
        });
    }

    private int getLayoutId() { return R.layout.fragment_ticket_accounts; }

    private int getToolbarId() { return R.id.toolbar; }

    private int getRecyclerId() { return R.id.recyclerview; }

    private int getRefreshId() { return R.id.swipe_refresh_layout; }

    private void showRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    private void hideRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void showToast(final String message) {
        if (isAdded()) { // don't attempt to show the toast if we were detached from the activity already
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }

    private void openLinkPage() {
        // Only the URL of this request is used, and the request itself is never executed.
        final String url = RequestFactory.create("user_ticket_accounts_link").getUrl();
        Context context = getActivity();
        startActivity(EmbeddedWebViewActivity.newIntentForEvent(
                context,
                new Tier.Builder()
                        .tier(String.valueOf(0))
                        .build(LocalizedStrings.getString("account_link_title"), url),
                ballpark,
                null,
                null));
    }

    private void sendUnlinkRequest(ZenroLix account) {

        // A second unlink cancels the previous unlink request still in flight.
        if (unlinkTask != null) {
            unlinkTask.cancel(true);
        }
        DataRequest request = RequestFactory.create("ticket_accounts_unlink");

        try {

            AccountInfo accountInfo = com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager.getInstance().getAccountInfo(null);
            IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentityInfo(null);

            request.setMethod("POST");
            JSONObject requestBody = new JSONObject();

            // teamID must parse as an integer. A NumberFormatException lands in the catch below
            // and is only logged.
            requestBody.put("teamID", Integer.parseInt(account.getTeamId()));
            requestBody.put("email", account.getEmail());
            requestBody.put("accountID", account.getAccountId());

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json");
            headers.put("X-MLBAM-BO-API-KEY", TicketsConfig.getInstance().getApiKey());
            headers.put("X-MLBAM-FPRT", accountInfo.getFingerprint());

            // The guid parameter comes from the account being unlinked, while the response is
            // cached under the current identity's guid.
            request.addParameter("guid", account.getGuid());
            request.setHeaders(headers);
            // The body is serialized through New Relic's JSONObjectInstrumentation.toString.
            request.setBody(!(requestBody instanceof JSONObject) ? requestBody.toString() : JSONObjectInstrumentation.toString((JSONObject) requestBody));
            request.setCallback(new UnlinkResponseHandler(identityInfo.getGuid(), (accountType == AccountType.TEAM_SPECIFIC)));
            unlinkTask =  request.executeAsync();

        }catch (Exception e) {
            Timber.e(e, "error unlinking");
        }
    }

    private DialogFragment createUnlinkDialog(ZenroLix account) {
        final DialogFragment fragment = UnlinkDialogFragment.newInstance(account);

        return fragment;
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent
                .builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * Holds the cache key captured when the request was built, so the response is stored where
     * loadCachedAccounts will look.
     */
    private class FetchResponseHandler extends ResponseCallback {

        private String guid;
        private boolean teamSpecific;

        public FetchResponseHandler(String id, boolean type) {
            guid = id;
            teamSpecific = type;
        }

        @Override
        public void onFailure(Exception e, Map<?, ?> responseHeaders) {
            Timber.e(e, e.getMessage());
            hideRefreshing();
            // On failure the list or empty state is redrawn from the data already held, and
            // nothing is cleared.
            updateEmptyState();
        }

        @Override
        public void onSuccess(Object responseData, Map<?, ?> responseHeaders) {
            hideRefreshing();
            Timber.d("ResponseData .... " + responseData.toString());
            // The response must be a JSONObject, or the cast throws.
            TicketAccounts accounts = new TicketAccounts((JSONObject) responseData);
            BallparkLookup
                    .getInstance()
                    .cacheTicketAccounts(guid, teamSpecific,(JSONObject)responseData);
            // Stamps the update time through SessionUtils, the same helper whose
            // isAccountsCacheStale gates cache use in loadCachedAccounts.
            SessionUtils.setAccountsLastUpdated(System.currentTimeMillis());
            CachedModel<TicketAccounts> cached = new CachedModel<TicketAccounts>(accounts, Calendar.getInstance());
            showAccounts(cached);
        }
    }

    /**
     * The unlink response is treated as the full updated account list. It replaces both the cache
     * and the screen, just as a fetch does.
     */
    private class UnlinkResponseHandler extends ResponseCallback {
        private String guid;
        private boolean teamSpecific;
        public UnlinkResponseHandler(String id, boolean type) {
            guid = id;
            teamSpecific = type;
        }

        @Override
        public void onFailure(Exception e, Map<?, ?> responseHeaders) {
            Timber.e(e, e.getMessage());
            // showToast skips the message when the fragment is no longer attached.
            showToast("Unlinking Failed");
        }

        @Override
        public void onSuccess(Object responseData, Map<?, ?> responseHeaders) {
            Timber.d("UnLinking Response Data ... " + responseData.toString());
            TicketAccounts accounts = new TicketAccounts((JSONObject) responseData);
            BallparkLookup
                    .getInstance()
                    .cacheTicketAccounts(guid, teamSpecific,(JSONObject)responseData);
            SessionUtils.setAccountsLastUpdated(System.currentTimeMillis());
            ClockUtils.reset();
            CachedModel<TicketAccounts> cached = new CachedModel<TicketAccounts>(accounts, Calendar.getInstance());
            showAccounts(cached);
        }
    }

}
