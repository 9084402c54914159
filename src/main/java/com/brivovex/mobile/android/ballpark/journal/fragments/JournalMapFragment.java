/*
 * Shows the user's check-ins as photo markers on a Google map, one marker per venue.
 * onActivityCreated calls loadCheckins, which runs CheckinLoader on a background executor. The
 * loader groups check-ins by venue id, keeps the venues that have coordinates, and posts back
 * through the handler to build a MapView. When the map is ready its GoogleMap is stored, and once
 * the map has loaded onMapLoaded adds one marker per venue through addMarker, where Glide renders
 * a thumbnail into the icon bitmap. A marker tap fills the sliding check-in panel and fetches game
 * flags into eventIdToGameFlags. A check-in tap then reads those flags when it opens the event
 * screen.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.adapters.ItemAdapter;
import com.brivovex.mobile.android.ballpark.dagger.injection.FragmentComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.guide.activities.BallparkEventActivity;
import com.brivovex.mobile.android.ballpark.items.AdapterItem;
import com.brivovex.mobile.android.ballpark.journal.viewholders.CheckinViewHolder;
import com.brivovex.mobile.android.ballpark.journal.viewholders.CheckinsHeaderViewHolder;
import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.retrofitservices.services.StatsService;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.ErrorParser;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class JournalMapFragment extends BallparkFragment {
    private static final String TAG = JournalMapFragment.class.getSimpleName();

    /**
     * Filled by injectDaggerComponent in onAttach, so both services are null until the fragment is
     * attached.
     */
    @Inject TicketService ticketService;
    @Inject StatsService statsService;

    RecyclerView recyclerView;
    CheckinAdapter adapter;
    /**
     * Holds the most recently submitted load, so a new loadCheckins call can cancel it first.
     */
    Future<?> loadCheckins;
    /**
     * One runnable instance is reused for every submission to the executor.
     */
    private CheckinLoader loadCheckinsRunnable = new CheckinLoader();
    /**
     * Bound to the looper of the thread that creates the fragment; CheckinLoader posts map
     * creation through it to leave the background executor.
     */
    Handler handler = new Handler();

    /**
     * Venue id to venue, filled by CheckinLoader only for venues whose coordinates are not both
     * 0.0; onMapLoaded skips any venue missing here.
     */
    Map<String, BallparkVenueCompact> ballparks = new HashMap<>();
    /**
     * Venue id to the check-ins at that venue; CheckinLoader swaps in a whole new map rather than
     * mutating this one.
     */
    Map<String, List<JournalHomeCheckin>> checkins = new HashMap<>();
    /**
     * Spans every venue added to ballparks; only its center is used, for the map's initial camera.
     */
    LatLngBounds latLngBounds;
    MapView mapView;
    /**
     * Lets a marker tap resolve its venue.
     */
    Map<Marker, BallparkVenueCompact> markerToBallpark = new HashMap<>();
    /**
     * Reverse of markerToBallpark; addMarker uses it to remove a venue's old marker before adding
     * its replacement.
     */
    Map<BallparkVenueCompact, Marker> ballparkToMarker = new HashMap<>();

    View checkinsContainer;
    CheckinsHeaderViewHolder checkinsHeaderHolder;
    /**
     * Used for its local visible rect when the camera is scrolled after a marker tap.
     */
    ViewGroup container;

    /**
     * Marker template views, inflated once in onMapLoaded and redrawn for every marker bitmap, so
     * they are null until the map has loaded.
     */
    private ImageView image;
    private ImageView frame;
    /**
     * Marker bitmap size in pixels, read from dimension resources in onMapLoaded.
     */
    private int width;
    private int height;
    private View view;

    /**
     * Opens the event screen for a tapped check-in, first trying to attach the matching ticket
     * schedule event.
     */
    CheckinViewHolder.CheckinClickListener onCheckinClicked = new CheckinViewHolder.CheckinClickListener() {
        @Override
        public void onCheckinClick(JournalHomeCheckin checkin) {
            // The home team is found by the lowercased home name; a missing team would make the
            // next statement throw.
            TeamModel teamModelByTeamCode = getTeamModelHelper().getTeamModelByTeamCode(checkin.getHomeName().toLowerCase());

            ticketService.singleTicketSchedule(teamModelByTeamCode.teamId, teamModelByTeamCode.teamId, checkin.getEventId())
                    .enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            // The response can arrive after the fragment is detached, when there
                            // is no activity to start from.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                TicketScheduleResponse ticketScheduleResponse = new TicketScheduleResponse(response.body());
                                Iterator<TicketScheduleEvent> iterator = ticketScheduleResponse.getAllEvents().iterator();

                                TicketScheduleEvent scheduleEvent = null;

                                // Linear search for the event whose schedule id equals the
                                // check-in's event id; if none matches, scheduleEvent stays null
                                // and is passed on as null.
                                while (iterator.hasNext()) {
                                    TicketScheduleEvent next = iterator.next();
                                    if (next.getScheduleId().equals(checkin.getEventId())) {
                                        scheduleEvent = next;
                                        break;
                                    }
                                }

                                getActivity().startActivity(BallparkEventActivity.createTicketEventWithCheckinIntent(getActivity(),
                                        BallparkLookup.getInstance().getBallpark(checkin.getVenueId()), scheduleEvent, checkin));
                            } else {
                                // Any non-success response falls back to the plain game screen,
                                // using flags that a marker tap may or may not have fetched yet,
                                // so the lookup can return null.
                                Timber.e(TAG, "Error while requesting Ticket Schedule",
                                        ErrorParser.parse(response).toString());
                                getActivity().startActivity(BallparkEventActivity.createGameIntent(getActivity(),
                                        BallparkLookup.getInstance().getBallpark(checkin.getVenueId()),
                                        eventIdToGameFlags.get(checkin.getEventId()), checkin));
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            if (getActivity() == null) {
                                return;
                            }
                            Timber.e(TAG, "Error while requesting Ticket Schedule",
                                    t.getMessage());
                            // A network failure takes the same fallback as an unsuccessful
                            // response.
                            getActivity().startActivity(BallparkEventActivity.createGameIntent(getActivity(),
                                    BallparkLookup.getInstance().getBallpark(checkin.getVenueId()),
                                    eventIdToGameFlags.get(checkin.getEventId()), checkin));
                        }
                    });
        }
    };

    /**
     * Hides the check-in panel by sliding it down by one parent height over 300 ms.
     */
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // X moves from 0 to an absolute 2 px; Y moves from 0 to 1 relative to the parent,
            // meaning down by the parent's full height.
            TranslateAnimation sildeLeftAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.ABSOLUTE, 2.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1F);
            sildeLeftAnimation.setDuration(300);

            sildeLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A view animation does not move the view itself, so without hiding it here
                    // the panel would snap back into place when the animation ends.
                    checkinsContainer.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            checkinsContainer.startAnimation(sildeLeftAnimation);
        }
    };

    /**
     * Stores the map but defers markers and click handling until the tiles have loaded.
     */
    OnMapReadyCallback onMapReady = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            Logger.info(TAG, "map ready");
            JournalMapFragment.this.googleMap = googleMap;
            googleMap.setOnMapLoadedCallback(onMapLoaded);
        }
    };

    Map<String, LookupGameFlags> eventIdToGameFlags = new HashMap<>();
    GoogleMap googleMap;
    Disposable statsServiceScheduleSubscription;

    /**
     * Shows the tapped venue's check-ins in the panel, prefetches their game flags, recenters the
     * camera and slides the panel in if it is hidden.
     */
    GoogleMap.OnMarkerClickListener markerClickedListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // A marker that addMarker did not register would give null here, and the next line
            // would throw.
            BallparkVenueCompact ballpark = markerToBallpark.get(marker);

            Ballpark bp = BallparkLookup.getInstance().getBallpark(ballpark.getVenueId());
            List<JournalHomeCheckin> theseCheckins = checkins.get(
                    ballpark.getVenueId());
            // Header and list are both rebound, so the panel reflects only the latest tapped
            // venue.
            checkinsHeaderHolder.bind(theseCheckins, bp);
            adapter.setCheckins(theseCheckins, ballpark);

            Rect bounds = new Rect();
            StringBuilder gameIds = new StringBuilder();

            // Joins event ids with commas and no trailing comma; for example, check-ins 101, 102
            // and 103 give "101,102,103".
            Iterator<JournalHomeCheckin> iterator = theseCheckins.iterator();
            while (iterator.hasNext()) {
                JournalHomeCheckin checkin = iterator.next();
                gameIds.append(checkin.getEventId());
                if (iterator.hasNext()) {
                    gameIds.append(",");
                }
            }

            requestGamesSchedule(gameIds.toString());

            checkinsContainer.getGlobalVisibleRect(bounds);
            Rect containerLocalRect = new Rect();
            container.getLocalVisibleRect(containerLocalRect);

            // Targets a point halfway down the upper half of the container, above the panel. For a
            // 0..1600 px tall container, centerY is 800, giving 400.
            int halfVisibleHeight = containerLocalRect.centerY() / 2;
            int middleVisibleWidth = containerLocalRect.centerX();

            Point point = googleMap.getProjection().toScreenLocation(ballpark.getPosition());
            // Scrolls by the marker's offset from that target. With the marker at (300, 900) and a
            // target of (540, 400), this is scrollBy(-240, 500), which brings the marker to (540,
            // 400).
            googleMap.animateCamera(CameraUpdateFactory.scrollBy(point.x - middleVisibleWidth, point.y - halfVisibleHeight));


            // Slides in only when the panel is hidden, so tapping another marker while it is open
            // just rebinds the contents.
            if (checkinsContainer.getVisibility() != View.VISIBLE) {
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.ABSOLUTE, 2.0f,
                        Animation.RELATIVE_TO_PARENT, 1F, Animation.RELATIVE_TO_PARENT, 0.0f);

                // Visibility is set before the animation starts so the sliding panel is drawn
                // while it moves.
                checkinsContainer.setVisibility(View.VISIBLE);
                animation.setDuration(300);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        checkinsContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                checkinsContainer.startAnimation(animation);
            }
            // Returning true consumes the tap, so the map does not also apply its default marker
            // behaviour.
            return true;
        }
    };

    /**
     * Registers marker taps and builds markers only after tiles have loaded, so taps before that
     * point do nothing.
     */
    GoogleMap.OnMapLoadedCallback onMapLoaded = new GoogleMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            Logger.info(TAG, "map loaded");
            googleMap.setOnMarkerClickListener(markerClickedListener);

            // Inflated with no parent; addMarker measures it explicitly to the exact marker size.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.view_marker, null);
            image = (ImageView) view.findViewById(R.id.image);
            frame = (ImageView) view.findViewById(R.id.frame);

            width = (int) getResources().getDimension(R.dimen.ballpark_map_photo_width);
            height = (int) getResources().getDimension(R.dimen.ballpark_map_photo_height);

            // Reads checkins and ballparks as CheckinLoader left them; venues without coordinates,
            // or missing from the venue list, get no marker.
            for (Map.Entry<String, List<JournalHomeCheckin>> entry : checkins.entrySet()) {
                BallparkVenueCompact ballpark = ballparks.get(entry.getKey());
                if (ballpark != null) {
                    addMarker(ballpark, entry.getValue());
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             final ViewGroup container,
                             @Nullable
                             Bundle savedInstanceState) {
        // Keeps references to the panel and list views for the click listeners, which run after
        // this method returns.
        View view = inflater.inflate(R.layout.fragment_journal_map, container, false);
        recyclerView = view.findViewById(R.id.checkins_recycler);
        checkinsContainer = view.findViewById(R.id.checkins);

        checkinsHeaderHolder = new CheckinsHeaderViewHolder(view.findViewById(R.id.header));

        this.container = view.findViewById(R.id.container);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts here, and the posted map creation checks getView before touching the
        // layout.
        loadCheckins();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection must happen before any service is used, and both services are first used after
        // attachment.
        injectDaggerComponent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created here, and it must exist before a marker tap calls setCheckins.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CheckinAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckinClickListener(onCheckinClicked);
        checkinsHeaderHolder.setDismissClickListener(dismissClickListener);
    }

    /**
     * Asks the stats service for the comma-separated games and merges the returned flags into
     * eventIdToGameFlags on the main thread.
     */
    private void requestGamesSchedule(String gameIds) {
        // The field keeps only the latest subscription; that is the one onDestroy disposes.
        statsServiceScheduleSubscription = statsService.getScheduleGames(gameIds)
                .subscribeOn(Schedulers.io()) // Makes sure the call to request schedule is non-blocking
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatsServiceScheduleResponse>() {
                    @Override
                    public void accept(StatsServiceScheduleResponse response) throws Exception {
                        Timber.log(0, TAG, "Received a response from Stats Service schedule query");

                        if (response != null) {
                            // Flags are keyed by game pk, so a repeated game overwrites its
                            // earlier entry.
                            List<LookupGameFlags> flags = LookupGameFlags.fromSchedule(response);
                            for (LookupGameFlags flag : flags) {
                                eventIdToGameFlags.put(flag.getGamePk(), flag);
                            }
                        }
                    }
                }, new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.tag(TAG).e(throwable, "Exception when requesting Stats Service game schedule");
                    }
                });
    }

    /**
     * Chooses an image for a venue's marker and adds or replaces that marker once Glide delivers
     * it.
     */
    private void addMarker(final BallparkVenueCompact ballpark, final List<JournalHomeCheckin> allCheckins) {
        String bestPic = null;
        String ballparkFallback = null;

        // Takes the first check-in with a non-empty thumbnail. Until one is found, the fallback
        // becomes the venue thumbnail of each check-in seen, so with no photos at all it is the
        // last check-in's venue thumbnail.
        for (JournalHomeCheckin checkin : allCheckins) {
            if (!TextUtils.isEmpty(checkin.getThumbnailURL())) {
                bestPic = checkin.getThumbnailURL();
                break;
            }
            ballparkFallback = checkin.getVenueThumbnailUrl();
        }

        RequestBuilder<Drawable> clip;
        RequestManager request = Glide.with(getActivity());
        if (!TextUtils.isEmpty(bestPic)) {
            clip = request
                    .load(bestPic)
                    .dontAnimate();
        } else if (!TextUtils.isEmpty(ballparkFallback)) {
            clip = request
                    .load(ballparkFallback);
        } else {
            // With neither image available, the venue gets no marker at all.
            if (ballpark != null) {
                Logger.debug(TAG, "No map thumbnail to show for ballpark: " + ballpark.getVenueName());
            } else {
                Logger.debug(TAG, "No map thumbnail to show for ballpark: NULL");
            }
            return;
        }

        // The result is drawn into a bitmap rather than shown in a view, so a custom target
        // receives the drawable directly.
        clip.into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable drawable) {
                // A failed load still produces a marker, using whatever drawable Glide passes; if
                // that is null, only the frame shows.
                showMarker(drawable);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> animation) {
                showMarker(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            private void showMarker(Drawable drawable) {
                // Removes the venue's previous marker so that repeated callbacks for the same
                // venue do not stack markers.
                Marker marker = ballparkToMarker.get(ballpark);
                if (marker != null) {
                    marker.remove();
                }

                // The shared template is measured to exactly width by height, laid out at the
                // origin and drawn onto a bitmap of that size, which becomes the marker icon.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                image.setImageDrawable(drawable);
                // Venues with more than one check-in get the mask for multiple photos.
                if (allCheckins.size() > 1) {
                    frame.setImageResource(R.drawable.journal_map_photo_mask_multiple);
                } else {
                    frame.setImageResource(R.drawable.journal_map_photo_mask);
                }
                view.draw(canvas);

                MarkerOptions options = new MarkerOptions();
                // Centers the icon on the venue's coordinates.
                options.anchor(0.5f, 0.5f);
                options.position(new LatLng(ballpark.getLatitude(), ballpark.getLongitude()));
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                Marker addedMarker = googleMap.addMarker(options);
                markerToBallpark.put(addedMarker, ballpark);
                ballparkToMarker.put(ballpark, addedMarker);
            }
        });
    }

    /**
     * Cancels any load still running, with interruption, then submits the shared runnable again.
     */
    private void loadCheckins() {
        if (loadCheckins != null) {
            loadCheckins.cancel(true);
        }

        loadCheckins = BackgroundExecutor
                .getExecutor()
                .submit(loadCheckinsRunnable);
    }

    /**
     * The MapView is created manually, so the fragment forwards its lifecycle; it stays null until
     * the loader's posted runnable runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the map view before the subscription is disposed and the fragment is torn down.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Clean up any stats service requests when this fragment is destroyed
        if (statsServiceScheduleSubscription != null && !statsServiceScheduleSubscription.isDisposed()) {
            statsServiceScheduleSubscription.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void injectDaggerComponent() {
        // Builds a fragment component from the application-wide component and injects the
        // annotated fields.
        BallparkApplication application = BallparkApplication.getInstance();
        FragmentComponent.builder()
                .appComponent(application)
                .build()
                .inject(this);
    }

    /**
     * Runs off the main thread to group check-ins and compute bounds, then posts MapView creation
     * back to the handler's thread.
     */
    class CheckinLoader implements Runnable {

        @Override
        public void run() {
            try {
                Logger.info(TAG, "loading checkins");
                List<JournalHomeCheckin> allCheckins = BallparkLookup.getInstance().getAllCheckins();
                Map<String, List<JournalHomeCheckin>> checkinMap = new HashMap<>();
                for (JournalHomeCheckin checkin : allCheckins) {
                    // Creates the list for a venue on first sight; for example, check-ins at
                    // venues A, B, A give A with two entries and B with one.
                    if (checkinMap.get(checkin.getVenueId()) == null) {
                        List<JournalHomeCheckin> list = new ArrayList<>();
                        checkinMap.put(checkin.getVenueId(), list);
                    }
                    checkinMap.get(checkin.getVenueId()).add(checkin);
                }
                Logger.info(TAG, "checkins loaded");
                // The map is assigned from the background thread and later read on the main thread
                // by onMapLoaded and marker taps.
                checkins = checkinMap;
                LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
                for (String key : checkinMap.keySet()) {
                    // The venue list is fetched again for every key and scanned linearly for a
                    // matching venue id.
                    List<BallparkVenueCompact> venues = BallparkLookup.getInstance().getVenues();
                    BallparkVenueCompact ballpark = null;
                    for (BallparkVenueCompact bp : venues) {
                        if (bp.getVenueId().equals(key)) {
                            ballpark = bp;
                            break;
                        }
                    }
                    if (ballpark != null) {
                        // A venue whose latitude and longitude are both 0.0 is left out of
                        // ballparks and the bounds, so it gets no marker.
                        if (ballpark.getLatitude() != 0.0 || ballpark.getLongitude() != 0.0) {
                            ballparks.put(ballpark.getVenueId(), ballpark);
                            Log.d("MAP", " bounds " + ballpark.getLatitude() + ", " + ballpark.getLongitude() + "  " + ballpark.getVenueName());
                            if (ballpark.getLatitude() != 0.0 || ballpark.getLongitude() != 0.0) {
                                latLngBoundsBuilder.include(new LatLng(ballpark.getLatitude(), ballpark.getLongitude()));
                            }
                        }
                    }
                }
                // LatLngBounds.Builder.build throws IllegalStateException when no point was
                // included; the catch below logs it, and no map is created.
                latLngBounds = latLngBoundsBuilder.build();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been destroyed while loading ran, leaving no container
                        // for the map.
                        if (getView() == null) {
                            return;
                        }
                        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
                        googleMapOptions.mapToolbarEnabled(false);
                        // Starts at zoom 3 centered on the midpoint of all included venues.
                        googleMapOptions.camera(CameraPosition.fromLatLngZoom(latLngBounds.getCenter(), 3f));
                        // A MapView in R.id.map (the maps library's SupportMapFragment is an androidx fragment,
                        // which this support-library fragment cannot host); its lifecycle follows the fragment's.
                        if (mapView != null) {
                            // A reload replaces the existing MapView, destroying the old one
                            // before detaching it.
                            mapView.onDestroy();
                            ((ViewGroup) getView().findViewById(R.id.map)).removeView(mapView);
                        }
                        mapView = new MapView(getActivity(), googleMapOptions);
                        Logger.info(TAG, "loading map");
                        // Created without saved state.
                        mapView.onCreate(null);
                        // If the fragment was already resumed, onResume has passed, so the new map
                        // must be resumed here.
                        if (isResumed()) {
                            mapView.onResume();
                        }
                        ((ViewGroup) getView().findViewById(R.id.map)).addView(mapView);
                        mapView.getMapAsync(onMapReady);
                    }
                });
            } catch (Exception e) {
                // Any failure during loading is logged, and the map is left as it was.
                Logger.error(TAG, "error", e);
            }
        }
    }

    /**
     * Lists the check-ins of the venue last tapped on the map.
     */
    public class CheckinAdapter extends ItemAdapter {
        CheckinViewHolder.CheckinClickListener clickListener;

        public void setOnCheckinClickListener(CheckinViewHolder.CheckinClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setCheckins(List<JournalHomeCheckin> allCheckins, BallparkVenueCompact ballpark) {

            // Replaces the whole item list on each call, then calls refresh.
            items = new ArrayList<>();
            for (final JournalHomeCheckin checkin : allCheckins
                    ) {
                items.add(new AdapterItem() {
                    @Override
                    public void bind(BaseViewHolder holder) {
                        bind((CheckinViewHolder) holder);
                    }

                    @Override
                    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
                        return createCheckinViewHolder(parent, inflater);
                    }

                    @Override
                    public int getViewType() {
                        // Every item uses the same view type, so all rows share the check-in
                        // holder.
                        return 1;
                    }

                    public CheckinViewHolder createCheckinViewHolder(ViewGroup parent, LayoutInflater inflater) {
                        View view = inflater.inflate(R.layout.view_journal_checkin, parent, false);
                        return new CheckinViewHolder(view);
                    }

                    public void bind(CheckinViewHolder holder) {
                        // Binds with the listener set at bind time, which is the one passed to
                        // setOnCheckinClickListener in onViewCreated.
                        holder.bind(checkin, clickListener);
                    }
                });
            }
            refresh();

        }


    }

}
