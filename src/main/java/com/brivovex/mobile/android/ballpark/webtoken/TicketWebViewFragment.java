package com.brivovex.mobile.android.ballpark.webtoken;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A ticketing web page that hands a token back (sign-in, captcha): the page at the url is shown under a toolbar
 * with the title in the team's colour. The page passes its token to the "TicketWebView" script interface
 * (onTokenReceived); the activity (an AuthWebViewListener) gets it with the flow the page was opened for.
 * The toolbar's back button goes back in the page or leaves it.
 */
public abstract class TicketWebViewFragment extends BallparkFragment {

    static final String ARG_URL = "url";
    static final String ARG_TITLE = "title";
    static final String ARG_FLOW = "flow";
    static final String ARG_TEAM = "teamModel";

    static final String SCRIPT_INTERFACE = "TicketWebView";

    WebView webView;
    NTPToolbar toolbar;

    private Unbinder unbinder;
    private AuthWebViewListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The arguments of a ticket web view: the page, its title, the flow its token is for and the team. */
    static Bundle createArguments(String url, String title, String flow, TeamModel teamModel) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_FLOW, flow);
        args.putSerializable(ARG_TEAM, teamModel);
        return args;
    }

    /** Builds the subclass's component and injects the fragment. */
    abstract void inject();

    @Override
    protected void injectDaggerComponent() {
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AuthWebViewListener) {
            listener = (AuthWebViewListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_webview, container, false);
        unbinder = new TicketWebViewFragment_ViewBinding(this, view);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        toolbar.setTitle(args.getString(ARG_TITLE, ""));
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBack() && getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        TeamModel teamModel = (TeamModel) args.getSerializable(ARG_TEAM);
        if (teamModel != null && !TextUtils.isEmpty(teamModel.colorCode)) {
            try {
                toolbar.setBackgroundColor(Color.parseColor(teamModel.colorCode));
            } catch (IllegalArgumentException e) {
                // not a colour: the toolbar keeps its own
            }
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new TokenInterface(args.getString(ARG_FLOW)), SCRIPT_INTERFACE);
        String url = args.getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }

    /** Back goes back in the page first. */
    @Override
    public boolean onBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.removeJavascriptInterface(SCRIPT_INTERFACE);
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /** Hands the page's token to the activity (on the main thread). */
    void deliverToken(String flow, String token) {
        if (listener != null && isAdded()) {
            listener.onAuthTokenReceived(flow, token);
        }
    }

    /** Whether the page now shown is on the same scheme and host as the page that was opened. */
    private boolean isOnTicketingPage() {
        Bundle args = getArguments();
        if (webView == null || args == null || webView.getUrl() == null) {
            return false;
        }
        Uri expected = Uri.parse(args.getString(ARG_URL, ""));
        Uri current = Uri.parse(webView.getUrl());
        return expected.getHost() != null && expected.getHost().equalsIgnoreCase(current.getHost())
                && expected.getScheme() != null && expected.getScheme().equalsIgnoreCase(current.getScheme());
    }

    /** What the page's script calls (on a web view thread). */
    final class TokenInterface {
        private final String flow;

        TokenInterface(String flow) {
            this.flow = flow;
        }

        @JavascriptInterface
        public void onTokenReceived(final String token) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isOnTicketingPage()) {
                        deliverToken(flow, token);
                    }
                }
            });
        }
    }
}
