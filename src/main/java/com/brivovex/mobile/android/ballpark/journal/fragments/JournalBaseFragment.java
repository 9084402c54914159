/*
 * Abstract base for journal list screens. It builds a swipe-refresh RecyclerView with a styled
 * toolbar that becomes the activity's action bar. In onActivityCreated it takes the adapter from
 * the subclass's createAdapter and seeds it from the "stats" and "ballparks" arguments.
 * Overlapping loads are tracked as bits in loadingFlags, so the spinner stays on until every bit
 * is cleared. Subclasses may add a focusable overlay that sends the back key to onBack, which pops
 * the child fragment back stack.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.FragmentHost;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.journal.adapters.BallparkAwareAdapter;
import com.brivovex.mobile.android.ballpark.journal.adapters.JournalStatsAdapter;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.util.BottomNavigationScrollListener;
import com.brivovex.mobile.android.ballpark.util.BuildUtils;
import com.brivovex.mobile.android.ballpark.util.DialogUtil;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.util.ConnectivityChecker;

import java.util.Map;

public abstract class JournalBaseFragment extends BallparkFragment implements BackHandler {

    /**
     * Being focusable in touch mode lets requestFocus succeed on touch devices, so the overlay
     * receives key events such as back.
     */
    class FocusableFrameLayout extends FrameLayout {
        public FocusableFrameLayout(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }


    /**
     * Filled by ButterKnife.bind in onCreateView; recyclerView is also bound there, after the
     * manual lookup has given it the same view.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list) protected RecyclerView recyclerView;
    protected Activity activity;
    protected SwipeRefreshLayout swipeRefresh;
    protected View progressView;

    // may be null
    protected MyJournalStats stats;
    protected IdentityInfo identityInfo;
    protected JournalStatsAdapter adapter;
    protected FragmentHost host;
    protected DialogUtil dialogUtil = new DialogUtil();
    protected ConnectivityChecker connectivityHelper;
    View overlay;

    /**
     * The no-argument Handler uses the looper of the constructing thread, and showLoading and
     * hideLoading post through it, so every loadingFlags change runs on that one thread in posting
     * order.
     */
    private Handler handler = new Handler();

    /**
     * Swipe gestures call refreshData, which does nothing unless a subclass overrides it.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    /**
     * Bit mask of loads in progress, one bit per caller's flag. For example, showLoading(1) and
     * then showLoading(2) give 3 with the spinner started once; hideLoading(1) leaves 2, still
     * spinning; hideLoading(2) gives 0 and stops it.
     */
    int loadingFlags = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();
        connectivityHelper = new ConnectivityChecker(activity);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_journal_home, container, false);
        // Looked up by hand so the layout manager is set right away; ButterKnife.bind below
        // assigns the same view again.
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(false);

        progressView = view.findViewById(R.id.progress);

        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(refreshListener);
        // Must come before toolbar.setTitle, since toolbar is set only by this binding.
        ButterKnife.bind(this, view);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        BuildUtils.setUpFab(fab);
        // The whole title is drawn in Roboto-Medium and grey by spanning both styles over its full
        // length.
        SpannableStringBuilder weightedTitleText =
                new SpannableStringBuilder(getString(R.string.title_journal));
        int end = weightedTitleText.length();
        weightedTitleText.setSpan(
                new CustomTypefaceSpan(activity, "Roboto-Medium.ttf"), 0, end, 0);
        weightedTitleText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(activity, R.color.bp_grey_4)), 0, end, 0);
        toolbar.setTitle(weightedTitleText);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll listener is attached only when the host activity implements
        // BottomNavigationHost.
        if (activity instanceof BottomNavigationScrollListener.BottomNavigationHost) {
            BottomNavigationScrollListener listener = new BottomNavigationScrollListener(
                    (BottomNavigationScrollListener.BottomNavigationHost) activity);
            recyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * The spinner is turned on only when no bit was set before this flag is added. If swipeRefresh
     * is still null, the bit is recorded but nothing is shown.
     */
    protected void showLoading(final int flag) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                if (swipeRefresh != null) {
                    if (loadingFlags == 0) {
                        swipeRefresh.setRefreshing(true);
                    }
                }
                loadingFlags |= flag;
            }
        });
    }

    protected void hideLoading(final int flag) {

        // While swipeRefresh is null, this does nothing and the bit stays set. Otherwise the
        // spinner stops only once the last bit is cleared.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (swipeRefresh != null) {
                    loadingFlags &= ~flag;
                    if (loadingFlags == 0) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * The base version does nothing. An overriding subclass must end the refresh indicator the
     * swipe started, for example with hideLoading or setRefreshing(false).
     */
    protected void refreshData() {
        // override
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here, once per onActivityCreated, and stored in the field before
        // arguments are applied.
        recyclerView.setAdapter(adapter = createAdapter());
        if (getArguments() != null) {
            // The stats are given to the adapter together with identityInfo and a null third
            // argument; when there are no stats, the adapter keeps its initial state.
            MyJournalStats stats = (MyJournalStats) getArguments().getSerializable("stats");
            if (stats != null) {
                this.stats = stats;
                adapter.setData(stats, identityInfo, null);
            }
            // The "ballparks" argument is used only when the adapter implements
            // BallparkAwareAdapter, and it is cast without checking.
            if (adapter instanceof BallparkAwareAdapter) {
                Map<String, BallparkVenueCompact> ballparks = (Map<String, BallparkVenueCompact>) getArguments().getSerializable("ballparks");
                if (ballparks != null) {
                    ((BallparkAwareAdapter) adapter).setBallparks(ballparks);
                }
            }
        }

        if (hasOverlay()) {
            overlay = new FocusableFrameLayout(activity) {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    boolean handled = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        handled = JournalBaseFragment.this.onBack();
                    }
                    // Back is consumed when onBack pops a child entry; other keys, and back with
                    // an empty stack, go to the default FrameLayout handling.
                    return handled || super.onKeyDown(keyCode, event);
                }
            };
            ((ViewGroup) getView()).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Taking focus makes key events, including back, reach the overlay's onKeyDown.
            overlay.requestFocus();
        }
    }

    /**
     * Relies on onCreateView having called setSupportActionBar; before that the action bar may not
     * be this fragment's toolbar.
     */
    protected ActionBar getActionBar() {
        return ((AppCompatActivity)activity).getSupportActionBar();
    }

    /** Shows the title in the host's action bar. */
    protected void setTitle(CharSequence title) {
        getActionBar().setTitle(title);
    }

    protected void invalidateOptionsMenu() {
        ((AppCompatActivity) activity).supportInvalidateOptionsMenu();
    }

    protected boolean hasOverlay() {
        return false;
    }

    @Override
    public boolean onBack() {
        boolean handled = false;
        // Reports the back event as handled only when the child back stack is not empty. Otherwise the caller
        // falls back to its default.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            handled = true;
        }
        return handled;
    }

    /**
     * Its result becomes both the adapter field and the RecyclerView's adapter, so a subclass may
     * keep its own typed reference to the same object.
     */
    protected abstract JournalStatsAdapter createAdapter();

}
