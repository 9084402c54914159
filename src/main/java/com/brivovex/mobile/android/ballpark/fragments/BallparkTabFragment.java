/*
 * Base class for ballpark tabs: it shows alert banners one at a time from a queue and tracks which
 * sources still want the refresh spinner shown. createError builds each alert as a view holder,
 * which is put into the insertion-ordered errorQueue keyed by ErrorKind. updateErrorQueueDisplay
 * slides the head entry into errorContainer only when the container is empty, and dismissable
 * kinds start a ten second auto-dismiss once the slide-in ends. dismiss slides the head out, then
 * clearQueue drops its entry and shows the next. onViewCreated must run before any alert method,
 * because they all use errorContainer, and the game-PK set is static, so every tab instance shares
 * it.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.home.view.fragment.BallparkHomeFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.retrofitservices.content.BallparkApiService;
import com.brivovex.mobile.android.ballpark.tickets.activities.TicketListActivity;
import com.brivovex.mobile.android.ballpark.tickets.fragments.ListViewType;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ErrorHolder;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class BallparkTabFragment extends BallparkFragment 
{
    // the set of game_pk's we've seen notifications for
    protected static Set<String> GAME_PK_NOTIFICATIONS_SEEN = new HashSet<>();

    /**
     * Kept in step by setUserVisibleHint; true while this tab is the one the user sees.
     */
    protected boolean isTabActive = false;
    protected LinearLayout errorContainer;
    protected ConnectivityManager connectivityManager;
    protected TeamModel teamModel;
    protected Ballpark ballpark;

    /**
     * Invoked by setUserVisibleHint each time the tab becomes visible.
     */
    public abstract void trackStateTeamsTab();

    /**
     * Bit mask of running progress sources, where each caller passes its own bit as progressType;
     * the spinner stays on while any bit is set. It is changed only inside runnables posted to
     * handler, so updates run one after another on that handler's thread.
     */
    int showProgress;


    /**
     * Clears this caller's bit and stops the spinner only when no bits remain. Example: with mask
     * 0b011, hiding 0b001 leaves 0b010 and the spinner keeps running; hiding 0b010 next gives 0
     * and it stops. With a null refreshLayout the mask is left untouched.
     */
    protected void hideProgress(final SwipeRefreshLayout refreshLayout, final int progressType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    showProgress &= ~progressType;

                    // if we don't have any progress being shown, then hide spinner
                    if (showProgress == 0) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Turns the spinner on only when the mask goes from zero to non-zero, then sets the bit, so
     * showing the same type twice changes nothing. Unlike hideProgress, it records the bit even
     * when refreshLayout is null.
     */
    protected void showProgress(final SwipeRefreshLayout refreshLayout, final int progressType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null && showProgress == 0) {
                    refreshLayout.setRefreshing(true);
                }
                showProgress |= progressType;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        // The ballparkId argument is optional; without it ballpark and teamModel stay null, and
        // handleOnDismissErrorClick then skips tracking. The arguments bundle itself must be
        // present.
        if (args.containsKey("ballparkId")) {
            ballpark = getBallparkDb().getBallparkById(args.getString("ballparkId"));
            teamModel = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
        }

        // Holds at most one alert view at a time; every queue method below reads it, so none of
        // them may run before the view is created.
        errorContainer = (LinearLayout) view.findViewById(R.id.error_container);
    }

    protected boolean getIsTabActive() {
        return isTabActive;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            isTabActive = true;
            trackStateTeamsTab();

        } else {
            isTabActive = false;
        }
    }

    /**
     * Returns true if the given team is the event's home team or the event's GamePK
     * has already been seen.
     * @param teamModel
     * @param eventSummary
     */
    protected boolean hasGamePkBeenShown(TeamModel teamModel, final EventSummary eventSummary) {
        // Both ids come from the event itself, so this is true for any home game of the given team
        // even if no alert was ever queued for it.
        return (eventSummary.getEvent().getHomeTeamId().equals(teamModel.teamId) || GAME_PK_NOTIFICATIONS_SEEN.contains(eventSummary.getEvent().getGamePk()));
    }

    /**
     * Insertion order makes the first entry put the one that is displayed and dismissed. Putting
     * an existing key swaps its view but keeps its original place in line.
     */
    protected LinkedHashMap<ErrorKind,View> errorQueue = new LinkedHashMap<>();
    /**
     * Bound to the looper of the thread that constructs the fragment; every runnable below,
     * including the progress updates and the auto-dismiss timer, runs there.
     */
    private Handler handler = new Handler();

    /**
     * Removes the view tagged with the passed ErrorKind and its error queue entry,
     * then shows the next queued error.
     * @param key
     */
    protected void clearQueue(final ErrorKind key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When this is reached from dismiss, the view has already been removed, so only
                // the queue entry is dropped here.
                final View errorView = errorContainer.findViewWithTag(key);
                if (errorView != null) {
                    errorContainer.removeView(errorView);
                }
                errorQueue.remove(key);
                // The container is now empty, so this shows the next queued alert, if any.
                updateErrorQueueDisplay();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending auto-dismiss so it cannot run against the cleared queue and container.
        handler.removeCallbacks(dismissError);
        errorQueue.clear();
        if (errorContainer != null) {
            errorContainer.removeAllViews();
        }
    }

    protected boolean isEnquedOrDisplayed(ErrorKind key){
        // A shown alert stays in errorQueue until it is cleared, so the tag lookup also covers a
        // view still on screen after its entry is gone.
        return (errorQueue.containsKey(key) || errorContainer.findViewWithTag(key) != null);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up once the activity exists, because getSystemService needs the activity context.
        connectivityManager = (ConnectivityManager)getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
    }


    public void createNearbyBallparksAlert(final Set<String> ballparks) {
        // Needs the activity and resources for the font span and the color, so nothing happens
        // while the fragment is detached.
        if(isAdded()){
            SpannableStringBuilder errorStr = new SpannableStringBuilder();
            CustomTypefaceSpan spanBoldFont = new CustomTypefaceSpan(getActivity(), "Roboto-Bold.ttf");
            errorStr.setSpan(spanBoldFont, 0, errorStr.length(), 0);

            // One line per name, built from the localized template. For example, two ballparks
            // give two formatted lines, each ending in a newline.
            for(String ballparkName : ballparks) {
                errorStr.append(String.format(
                        LocalizedStrings.getString("ballpark_guide_nearby_ballpark"),
                        ballparkName));
                errorStr.append("\n");
            }

            // No button text, a transparent background and no click action; NEARBY_BALLPARKS is
            // dismissable, so it auto-dismisses after it is shown.
            final ErrorHolder holder = createError(errorStr,
                    ErrorKind.NEARBY_BALLPARKS, "",
                    getResources().getColor(R.color.transparent),
                    null);

            // A second call replaces the queued view for this kind rather than adding another
            // entry.
            errorQueue.put(ErrorKind.NEARBY_BALLPARKS, holder.itemView);
            updateErrorQueueDisplay();
        }
    }


    /**
     * Helper method to get the currently active tab if we have a BallparkHomeFragment
     * as the parent fragment type
     */
    private BallparkTabFragment getActiveTab() {
        BallparkTabFragment fragment = null;

        if(getParentFragment() instanceof BallparkHomeFragment) {
            fragment = ((BallparkHomeFragment) getParentFragment()).getActiveTab();
        } else {
            fragment = null;
        }

        return fragment;
    }


    /**
     * Sends the alert to whichever tab the parent home fragment reports as active, which may not
     * be this one. Nothing happens when the parent is some other type or no tab is active.
     */
    public void createTicketsForTodayAlertForActiveTab(final EventSummary eventSummary, final String accountName) {
        BallparkTabFragment activeTab =  getActiveTab();
        if(activeTab != null) {
            activeTab.createTicketsForTodayAlert(eventSummary, accountName);
        }
    }


    /**
     * The game is marked as seen before the ballpark is known, so hasGamePkBeenShown returns true
     * even if the fetch below fails.
     */
    private void createTicketsForTodayAlert(final EventSummary eventSummary, final String accountName) {
        // add this GamePK to the list of ones we've seen
        GAME_PK_NOTIFICATIONS_SEEN.add(eventSummary.getEvent().getGamePk());

        final Ballpark ballpark = BallparkLookup.getInstance().getBallparkByTeamId(eventSummary.getEvent().getHomeTeamId());
        // If no ballpark is cached for the home team, it is fetched by the home team's stadium id
        // on the io scheduler, and the result is handled on the main thread.
        if(ballpark == null) {
            BallparkApiService ballparkApiService = new BallparkApiService(getContext());
            ballparkApiService.fetchBallpark(teamModelHelper.getTeamModelByTeamId(eventSummary.getEvent().getHomeTeamId()).stadiumId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((new SingleObserver() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            Timber.d("Subscribed to content service");
                        }

                        @Override
                        public void onSuccess(Object result) {
                            // The response can arrive after the fragment is detached, and building
                            // the alert needs the activity and resources.
                            if (!isAdded()) {
                                return;
                            }
                            handleBallparkJson((JsonElement) result);
                        }

                        public void handleBallparkJson(JsonElement response) {
                            try {
                                // The response is turned back into text and parsed into the
                                // JSONObject form that the Ballpark constructor takes.
                                JSONObject ballparkJson = JSONObjectInstrumentation.init(response.toString());
                                Ballpark nearbyBallpark = new Ballpark(ballparkJson);
                                createTicketsForTodayAlertBallparkReady(eventSummary, accountName, nearbyBallpark);
                            } catch (JSONException e) {
                                // A parse failure is only logged, so no alert appears for this
                                // game.
                                Timber.d("Exception when creating Ballpark object from json", e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A fetch failure is also only logged; the game-PK was already
                            // recorded above.
                            Timber.d("Error when fetching Ballpark object", e.getMessage());
                        }
                    }));
        } else {
            createTicketsForTodayAlertBallparkReady(eventSummary, accountName, ballpark);
        }
    }

    private void createTicketsForTodayAlertBallparkReady(final EventSummary eventSummary, final String accountName, final Ballpark ballpark) {
        // The title is appended first so the bold span below covers only the title text.
        SpannableStringBuilder errorStr = new SpannableStringBuilder(LocalizedStrings.getString("ballpark_guide_tickets_todays_game_title"));

        // make the first line bold
        final CustomTypefaceSpan spanBoldFont = new CustomTypefaceSpan(getActivity(), "Roboto-Bold.ttf");
        errorStr.setSpan(spanBoldFont, 0, errorStr.length(), 0);

        errorStr.append("\n");
        // The account name goes on a second line, below the bold title.
        errorStr.append(accountName);

        // TICKETS_FOR_TODAY is dismissable, so this alert auto-dismisses after ten seconds unless
        // another alert replaces the timer.
        final ErrorHolder holder = createError(errorStr,
                ErrorKind.TICKETS_FOR_TODAY, "VIEW TICKETS",
                getResources().getColor(R.color.splash_toolbar_background_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ballpark and event are captured when the alert is built, so the
                        // button opens that event's ticket list even if fields change later.
                        Intent intent = TicketListActivity.createEventListIntent(getActivity(), ballpark, eventSummary.getEvent(), ListViewType.TICKET);

                        startActivity(intent);
                    }
                });

        errorQueue.put(ErrorKind.TICKETS_FOR_TODAY, holder.itemView);
        updateErrorQueueDisplay();
    }
    /**
     * Keys the alert queue and tags alert views. Dismissable kinds start the auto-dismiss timer
     * and give way to dismiss(false); the others leave only through a dismiss click or clearQueue.
     */
    public enum ErrorKind {
        NO_ACCOUNTS(false),
        NO_INTERNET(false),
        NO_TICKETS(true),
        RETRIEVING_TICKET(false),
        RETRIEVED_TICKET(true),
        LOADING_TICKETS(false),
        LOADING_TICKETS_FAILED(false),
        ERROR_UNRECOVERABLE(false),
        TICKETS_FOR_TODAY(true),
        ERROR_LOCATION(false),
        NEARBY_BALLPARKS(true);

        ErrorKind(boolean dismissable) {
            this.dismissable =dismissable;
        }
        boolean dismissable;


        public boolean isDismissable() {
            return dismissable;
        }
    }




    /**
     * Default action for dismiss animation, can be overridden to reset any variables involved with display of errors.
     */
    protected void dismiss(final boolean isDismissClick) {
        // Acts only on the queue head, which is the alert on screen.
        Iterator<Map.Entry<ErrorKind,View>> it = errorQueue.entrySet().iterator();
        if(it.hasNext()) {
            final Map.Entry<ErrorKind, View> entry = it.next();
            final View errorView = errorContainer.findViewWithTag(entry.getKey());
            // A non-dismissable head survives the timer and is removed only by a click. A head
            // whose view is not in the container is left alone.
            if((entry.getKey().isDismissable() || isDismissClick) && errorView != null) {
                // Slides the view left by one parent width over 800 ms; it is then removed, and
                // clearQueue drops the entry and brings in the next alert.
                TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, -1,
                        Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, 0);
                anim.setDuration(800);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        errorContainer.removeView(errorView);
                        clearQueue(entry.getKey());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                errorView.startAnimation(anim);
            }
        }
    }

    protected synchronized void updateErrorQueueDisplay(){
        // The next alert is shown only when the container is empty, so alerts queued in the
        // meantime wait their turn.
        if(errorContainer.getChildCount() <= 0) {
            Iterator<Map.Entry<ErrorKind,View>> it = errorQueue.entrySet().iterator();
            if(it.hasNext()) {
                Map.Entry<ErrorKind, View> entry = it.next();
                final View errorView =  entry.getValue();
                // The tag is what findViewWithTag in clearQueue, dismiss and isEnquedOrDisplayed
                // looks up.
                errorView.setTag(entry.getKey());
                // addView throws if the view already has a parent, so it is detached first.
                if(errorView.getParent() != null) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                }
                errorContainer.addView(errorView);
                // Slides in from one parent height above down to its resting place over 800 ms.
                TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, -1,
                        Animation.RELATIVE_TO_PARENT, 0);
                anim.setDuration(800);
                if(entry.getKey().isDismissable()) {
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The countdown starts only after the slide-in ends: 10 * 1000 ms is
                            // ten seconds, and then dismissError fires.
                            handler.postDelayed(dismissError, 10 * 1000);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // Removes any earlier pending timer so the previous alert's countdown cannot
                // dismiss the one now shown.
                handler.removeCallbacks(dismissError);
                errorView.startAnimation(anim);
            }
        }
    }
    protected ErrorHolder createError(SpannableStringBuilder errorDesc, ErrorKind key, String buttonRes, int colorRes, View.OnClickListener clickListener) {
        // Inflated without a parent; updateErrorQueueDisplay attaches it to the container later.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_ticket_dashboard_error, null);
        ErrorHolder errorHolder = new ErrorHolder(v);
        errorHolder.setErrorContent(errorDesc, buttonRes, colorRes, clickListener);
        // The kind's enum name becomes the tag passed back to onDismissErrorListener and used as
        // the tracking label.
        errorHolder.setDismissAction(key.name(), onDismissErrorListener);
        return errorHolder;
    }

    /**
     * Timer-driven dismiss; passing false lets non-dismissable heads stay on screen.
     */
    private Runnable dismissError = new Runnable() {
        @Override
        public void run() {
            dismiss(false);
        }
    };
    ErrorHolder.DismissListener onDismissErrorListener = new ErrorHolder.DismissListener() {
        @Override
        public void onDismiss(String tag) {
            handleOnDismissErrorClick(tag);

        }

    };

    void handleOnDismissErrorClick(String tag) {

        // A click removes the head even if its kind is non-dismissable. The click is tracked under
        // the team code only when onViewCreated found a team with a non-empty code.
        dismiss(true);
        if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode)) {
            getUsageTracker().trackTeamAction(teamModel.teamCode, tag, "Dismiss Click");
        }

    }
}
