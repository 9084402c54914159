/*
 * Card that shows a game's venue, date and teams for a pass, with an overlay message for the
 * loading state of the game data. Callers set the load status with setGameFlagsStatus before
 * setData, because setData reads it to decide whether game content or the loading or failure
 * message shows. The retry label forwards clicks to the RetryListener. A one-shot layout listener
 * sizes the message overlay to match the content container after the first layout pass, and the
 * date text is formatted in the home team's time zone.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.model.PassEntry;
import com.brivovex.mobile.android.ballpark.model.PassTicket;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.BallparkCheckinTeamsView;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PassGameView extends FrameLayout {
    BallparkVenueCompact venue;
    /**
     * The formatter instances are shared, and their time zone is reset to the home team's before
     * each use. The bullet is quoted as literal text, and the TBD pattern prints "TBD" in place of
     * a time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM d '\u2022' h:mm a");
    SimpleDateFormat tbdDateFormat = new SimpleDateFormat("EEEE, MMM d '\u2022 TBD'");
    /**
     * Starts as INITIALIZING, so a card bound before any status arrives shows the loading message.
     */
    GameFlagsStatus gameFlagsStatus = GameFlagsStatus.INITIALIZING;

    TextView venueName;
    TextView date;
    BallparkCheckinTeamsView teams;
    ViewGroup container;
    ViewGroup messageContainer;
    TextView message;
    TextView pleaseTryAgain;
    RetryListener retryListener;

    /**
     * setData shows the message overlay for INITIALIZING and FAILED and hides it for NONE and
     * LOADED, except that LOADED at index 0 leaves the overlay's visibility unchanged.
     */
    public enum GameFlagsStatus {
        INITIALIZING,
        LOADED,
        FAILED,
        NONE
    }

    public interface RetryListener {
        void onRetry();
    }

    public PassGameView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_pass_game, this);
        venueName = (TextView) findViewById(R.id.venueName);
        date = (TextView) findViewById(R.id.date);
        teams = (BallparkCheckinTeamsView) findViewById(R.id.teams);
        container = (ViewGroup) findViewById(R.id.container);
        messageContainer = (ViewGroup) findViewById(R.id.messageContainer);
        message = (TextView) findViewById(R.id.message);
        pleaseTryAgain = (TextView) findViewById(R.id.pleaseTryAgain);

        pleaseTryAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) retryListener.onRetry();
            }
        });

        // The listener removes itself on its first callback, so the overlay is sized only once;
        // the SDK check picks the removal method available on older releases.
        this.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener(){
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // The cast requires messageContainer's parent in the inflated layout to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageContainer.getLayoutParams();
                    params.width = container.getWidth();
                    params.height = container.getHeight();
                    messageContainer.setLayoutParams(params);
                }
            });
    }

    public PassGameView setRetryListener(RetryListener listener) {
        retryListener = listener;
        return this;
    }

    public void setGameFlagsStatus(GameFlagsStatus status) {
        gameFlagsStatus = status;
    }

    public void setData(PassEntry passEntry, BallparkVenueCompact venue, int index, LookupGameFlags lookupGameFlags) {
        // The first entry never shows game content: it stays INVISIBLE, keeping its space, while
        // initializing, and is GONE for any other status.
        if (index == 0) {
            if (gameFlagsStatus == GameFlagsStatus.INITIALIZING) {
                container.setVisibility(View.INVISIBLE);
            }
            else {
                container.setVisibility(View.GONE);
            }
        }
        else {
            container.setVisibility(View.VISIBLE);
        }
        // For index 2 with FAILED, the container is first made visible, then switched to INVISIBLE
        // with the failure message and retry label shown; for LOADED at index 0 nothing in this
        // block runs.
        if (index == 0 &&
            gameFlagsStatus != GameFlagsStatus.INITIALIZING &&
            gameFlagsStatus != GameFlagsStatus.FAILED &&
            gameFlagsStatus != GameFlagsStatus.NONE) {
        }
        else {
            if (gameFlagsStatus == GameFlagsStatus.INITIALIZING ||
                gameFlagsStatus == GameFlagsStatus.FAILED) {
                container.setVisibility(View.INVISIBLE);
                messageContainer.setVisibility(View.VISIBLE);
                if (gameFlagsStatus == GameFlagsStatus.INITIALIZING) {
                    pleaseTryAgain.setVisibility(View.GONE);
                    message.setText(LocalizedStrings.get("bpt_gameFlagsLoading"));
                }
                else {
                    message.setText(LocalizedStrings.get("bpt_gameFlagsFailed"));
                    pleaseTryAgain.setVisibility(View.VISIBLE);
                }
            }
            else {
                messageContainer.setVisibility(View.GONE);
            }
        }

        teams.bindGameFlags(lookupGameFlags);
        int primaryColor = Color.BLACK;
        try {
            // Any failure reading the first ticket, such as an empty list or a different type,
            // leaves black as the retry label color.
            PassTicket firstTicket = (PassTicket) passEntry.getTickets().get(0);
            primaryColor = firstTicket.getPrimaryColor();
        } catch (Exception e) {

        }

        pleaseTryAgain.setTextColor(primaryColor);


        teams.setOverrideColors(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.Journal_Section_Title), true);

        // A null venue keeps the previously stored venue and name text.
        if (venue != null) {
            this.venue = venue;
            venueName.setText(venue.getVenueName());
        }

        if (lookupGameFlags != null) {
            String dateMessage = "";
            try {
                // If the team lookup or the time-zone conversion throws, the error is logged and
                // the date text is set to the empty string.
                TeamModel homeTeam = BallparkApplication.getInstance().getTeam(lookupGameFlags.getHomeTeamId());
                Calendar calendar = DateFormats.toTeamTimeZone(lookupGameFlags.getGameCalendar(), homeTeam);

                if (lookupGameFlags.isTimeTbd()) {
                    tbdDateFormat.setTimeZone(homeTeam.timeZone);
                    dateMessage = tbdDateFormat.format(calendar.getTime());
                }
                else {
                    dateFormat.setTimeZone(homeTeam.timeZone);
                    // Text without TBD reads as weekday, month, day, a bullet, then the time,
                    // followed by the zone abbreviation.
                    dateMessage = dateFormat.format(calendar.getTime()) + " " + DateFormats.getTimeZoneAbbreviation(calendar);
                }
            }
            catch (Exception e) {
                try {
                    Logger.error(PassGameView.class.getSimpleName(), "error", e);
                }
                catch (Exception e2) {
                }
            }
            date.setText(dateMessage);

            // When flags are present, the venue display name overrides the name taken from venue
            // above.
            venueName.setText(lookupGameFlags.getVenueDisplayName());
        }
    }
}
