package com.brivovex.mobile.android.ballpark.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketDashboardCallback;
import com.brivovex.mobile.android.ballpark.home.view.HomeView;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.retrofitservices.content.BallparkApiService;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import timber.log.Timber;

/**
 * The older home page's presenter: shows the chosen ballpark's team (its pages), switches to a
 * ballpark picked in the list (loading it first when it is not loaded yet), and routes the guide's
 * link clicks to the screens that open them.
 */
public class HomePresenter2 {

    private final HomeView view;
    private final BallparkLookup ballparks;
    private final BallparkApplication application;
    private final BallparkSelectionHandler selectionHandler = new BallparkSelectionHandler();

    /** The ballpark the page shows; null until one is chosen. */
    private Ballpark ballpark;
    private Disposable venueRequest;

    public HomePresenter2(HomeView view, BallparkLookup ballparks, BallparkApplication application) {
        this.view = view;
        this.ballparks = ballparks;
        this.application = application;
    }

    /**
     * Shows the chosen ballpark's team; with none chosen yet, the team picker (unless the page was
     * opened for a given venue: skipPicker).
     */
    public void initialize(boolean skipPicker) {
        ballpark = ballparks.getSelectedBallpark();
        if (ballpark != null) {
            setupTeam(ballpark, skipPicker);
        } else if (!skipPicker) {
            view.showTeamPicker();
        }
    }

    public void onResume() {
        if (ballpark != null) {
            view.refreshHeader(ballpark);
        }
    }

    /** Back closes the ballpark list when it is open. @return true when it did. */
    public boolean handleBack() {
        if (view.isBallparkVisible()) {
            view.toggleBallparkListVisibility(ballpark);
            return true;
        }
        return false;
    }

    /** The toolbar's title was clicked: opens or closes the ballpark list. */
    public void onToolbarClicked() {
        view.toggleBallparkListVisibility(ballpark);
    }

    public boolean hasNearbyBallparks() {
        Set<String> nearby = SessionUtils.getNearbyBallparkIds();
        return nearby != null && !nearby.isEmpty();
    }

    public boolean hasLocationPermission(Activity activity) {
        return activity != null && PermissionHelper.getInstance().hasPermission(activity, PermissionHelper.LOCATION);
    }

    public void setSelectionCallback(BallparkSelectionHandler.BallparkSelectionCallback callback) {
        selectionHandler.setSelectionCallback(callback);
    }

    /**
     * A venue was picked in the ballpark list: the list closes and the page switches to its
     * ballpark, fetched first when it is not loaded.
     */
    public void onVenueSelected(final BallparkVenueCompact venue) {
        if (venue == null) {
            return;
        }
        if (view.isBallparkVisible()) {
            view.toggleBallparkListVisibility(ballpark);
        }
        Ballpark loaded = ballparks.getBallpark(venue.getVenueId());
        if (loaded != null) {
            showBallpark(loaded);
            return;
        }
        if (venueRequest != null) {
            venueRequest.dispose();
        }
        venueRequest = new BallparkApiService(view.getContext()).getVenue(venue.getVenueId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement json) {
                        Ballpark fetched = ballparks.getBallpark(venue.getVenueId());
                        if (fetched != null) {
                            showBallpark(fetched);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "could not load venue %s", venue.getVenueId());
                    }
                });
    }

    private void showBallpark(Ballpark selected) {
        ballpark = selected;
        ballparks.setSelectedBallpark(selected);
        view.selectBallpark(selected);
        setupTeam(selected, true);
        selectionHandler.onSelectionReady();
    }

    /** The pages of the ballpark's team: the ballpark itself, and the team's home ballpark. */
    private void setupTeam(Ballpark selected, boolean ballparkSelected) {
        TeamModel team = application.getTeam(selected.getTeamId());
        Ballpark home = ballparks.getBallparkByTeamId(selected.getTeamId());
        BallparkVenueCompact venue = ballparks.findVenue(selected.getId());
        view.onSetupTeam(team, venue, home != null ? home : selected, ballparkSelected);
    }

    /** An event of the guide was clicked: the host screen opens it. */
    public void onEventId(String eventId) {
        Context context = view.getContext();
        if (context instanceof TicketDashboardCallback) {
            ((TicketDashboardCallback) context).openEventById(ballpark, eventId);
        }
    }

    /**
     * A guide link was clicked: an app link opens the app, a ballpark map link the map, a geo link
     * MapQuest, a Play Store link the store (or the app), the upgrade link the upgrade page, and a web
     * link the web view. @return true when the click was handled.
     */
    public boolean onLinkClick(Link link) {
        if (link == null) {
            return false;
        }
        if (!TextUtils.isEmpty(link.getPackageScheme())) {
            return view.openAppSwitchLink(link);
        }
        String url = link.getLinkURL();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (url.contains("ballpark://maps")) {
            view.openBallparkMapLink(ballpark);
        } else if ("geo".equalsIgnoreCase(uri.getScheme())) {
            view.openMapQuestLink(uri);
        } else if ("market".equalsIgnoreCase(uri.getScheme()) || "play.google.com".equalsIgnoreCase(uri.getHost())) {
            view.openPlayStoreLink(link);
        } else if (ballpark != null && url.equals(ballpark.getUpgradeUrl())) {
            view.openUpgradeTicketLink(link, ballpark);
        } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            view.openHttpLink(link, ballpark, null);
        } else {
            return false;
        }
        return true;
    }
}
