/*
 * Shows a list of offers for a schedule event inside a layout that holds a progress bar, a list
 * and a tappable message area; when no schedule id is known it shows offers for the user's profile
 * instead. setEvent calls loadOffers, which cancels any pending request and then builds and runs a
 * data request with offersCallback. The callback parses the JSON reply, sorts the offers and hands
 * them to showOffers, or shows a message when there are none. Every view change is posted to a
 * Handler tied to the constructing thread's Looper, so replies that arrive on other threads touch
 * views only through that queue.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.Offer;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkUtils;
import com.brivovex.mobile.android.ballpark.viewholders.OfferViewHolder;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

public class BallparkOffersView extends RelativeLayout {

    /**
     * Tied to the Looper of the thread that constructs the view, which is why every UI update
     * below is posted here.
     */
    private Handler handler = new Handler();
    private Context context;
    private Ballpark ballpark;
    private String scheduleId;
    private String venueId;
    /**
     * Starts empty and is replaced on each successful load; showProgress and createOfferView both
     * read it.
     */
    private List<Offer> offers = new ArrayList<>();
    private TicketScheduleEvent event;

    private View progressBar;
    private LinearLayout listLayout;
    private TextView messageView;
    /**
     * Holds the last executed request so that a reload can cancel it before issuing another.
     */
    private Future<?> pendingRequest;

    private final AnalyticsTracker2 tracker;

    private View errorView;

    private View reloadView;

    private ResponseCallback offersCallback = new ResponseCallback() {

        @Override
        public void onError(Exception error, Map<?, ?> response) {
            // A failed request ends the spinner and shows the same message as an empty result;
            // tapping that area retries through loadOffers.
            hideProgress();
            showMessage("No Offers Found");
            Timber.e(error.getMessage());
        }

        @Override
        public void onSuccess(Object data, Map<?, ?> headers) {
            hideProgress();
            Timber.d("data ... " + data.toString());
            // The reply is cast to a JSONObject, and a null result from parsing is treated the
            // same as no offers.
            ArrayList<Offer> offerList = BallparkUtils.parseOffers((JSONObject) data, context);
            if (offerList != null) {
                // Sorts by Offer's natural ordering before display.
                Collections.sort(offerList);
                showOffers(offerList);
            } else {
                showMessage("No Offers Found");
            }
        }
    };

    public BallparkOffersView(Context context, Ballpark ballpark, AnalyticsTracker2 tracker) {
        super(context);

        this.context = context;
        this.ballpark = ballpark;
        this.tracker = tracker;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.ballpark_offers_view, this);

        errorView = findViewById(R.id.error);
        errorView.setVisibility(INVISIBLE);

        reloadView = findViewById(R.id.reload);
        listLayout = (LinearLayout) findViewById(R.id.list);
        progressBar = findViewById(R.id.progress_bar);
        messageView = (TextView) findViewById(R.id.message);

        // The error area doubles as a retry button, so after a failure a tap reissues the request.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadOffers();
            }
        });
    }

    /**
     * Set the event to show offers for
     *
     * @param event the event to show offers for, may be null
     */
    public void setEvent(TicketScheduleEvent event) {
        this.event = event;
        loadOffers(); // start loading offers immediately
    }

    /**
     * Cancels any in-flight request, then chooses offers_pk when a schedule id is known and
     * offers_profile otherwise; both requests carry the URL-encoded client identity and
     * fingerprint.
     */
    private void loadOffers() {
        showProgress();
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
        }

        String gameId = null;

        // scheduleId and venueId are overwritten only for a non-null event. A later null event
        // therefore reuses the last values, and the profile request is used only if no event has
        // ever supplied a schedule id.
        if (event != null) {
            scheduleId = event.getScheduleId();
            venueId = event.getVenueId();
            if (event instanceof TicketScheduleGame) {
                gameId = ((TicketScheduleGame) event).getGameId();
            }
        }

        ClientIdentity clientIdentity = BallparkUtils.getClientIdentity(context);
        DataRequest request;
        if (scheduleId == null) {
            request = RequestFactory.create("offers_profile");
        } else {
            final String eventDate;
            if (!TextUtils.isEmpty(gameId)) {
                // Keeps characters 0-3, 5-6 and 8-9 and drops those at 4 and 7, so a game id
                // starting "2019_04_05" yields "20190405".
                eventDate = gameId.substring(0, 4) + gameId.substring(5, 7) + gameId.substring(8, 10);
            } else {
                // With no game id, the null or empty value is passed through unchanged as the
                // event date.
                eventDate = gameId;
            }
            // get offers for identified game
            request = RequestFactory.create("offers_pk")
                    .addParam("venue", venueId)
                    .addParam("game_pk", scheduleId)
                    .addParam("eventdate", eventDate);
        }

        request
                .addParam("identity", URLEncoder.encode(clientIdentity.getIdentityPoint()))
                .addParam("fingerprint", URLEncoder.encode(clientIdentity.getFingerprint()));
        request.setCallback(offersCallback);

        // The returned Future is stored so that the next loadOffers can cancel it.
        pendingRequest = request.execute();
    }

    private void showOffers(List<Offer> offers) {
        // Assigned before populateOffers runs, so createOfferView's last-item check compares
        // against this list.
        this.offers = offers;
        if (this.offers.size() == 0) {
            showMessage("No Offers Found");
        } else {
            showList();
            populateOffers(this.offers);
        }
    }

    private void populateOffers(final List<Offer> offers) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listLayout.removeAllViews();
                for (Offer offer : offers) {
                    View offerLayout = createOfferView(offer, ballpark);
                    listLayout.addView(offerLayout);
                }
            }
        });
    }

    private void hideProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The spinner appears only while no offers have been shown; on a reload the
                // existing list stays visible without it.
                progressBar.setVisibility(offers.size() == 0 ? View.VISIBLE : View.GONE);
                errorView.setVisibility(INVISIBLE);
            }
        });
    }

    private void showList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showMessage(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
        });
    }

    private View createOfferView(Offer offer, Ballpark ballpark) {
        final LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.view_offer_item, null);
        final OfferViewHolder offerViewHolder = new OfferViewHolder(view, tracker);
        // The last-item flag is found by reference, so it is true only for the object that is the
        // final element of the current offers list. That list is non-empty here because showOffers
        // calls populateOffers only when there are offers.
        offerViewHolder.bind(offer, ballpark, scheduleId, null, offer == offers.get(offers.size() - 1));
        view.setTag(offerViewHolder);
        return view;
    }
}
