/*
 * Shared check-in logic: subclasses supply the team, venue, event and status through the abstract
 * getters, while this class handles proximity, the recent check-in window, photo upload, request
 * building and location lookup. The last check-in venue and time are kept in UserPreferences:
 * markCheckIn writes that record, wasCheckedInRecently reads it and clearSession clears it. Both
 * writing and reading take their time from the CheckinTimeStore, so the two times are compared on
 * the same clock. buildCheckInRequest reads the ballpark field, so setBallpark has to come first.
 */
package app.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.brivovex.mobile.android.ballpark.data.BallparkPhoto;
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInRequest;
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import app.ballpark.media.PhotoPartKt;
import app.ballpark.media.TeamRegistry;
import app.ballpark.repository.BallparkRepository;
import app.ballpark.repository.MyHistoryRepository;
import app.prefs.CheckinTimeStore;
import app.prefs.UserPreferences;
import app.analytics.GameTitleFormatter;
import app.util.TeamImageHelper;
import ballpark.photos.LocationCallback;
import timber.log.Timber;
import androidx.core.content.ContextCompat;
import okhttp3.MultipartBody;
import kotlinx.coroutines.GlobalScope;
import wallet.matchup.adapter.FeedItem;

import org.joda.time.DateTime;

public abstract class BaseCheckInViewModel extends ViewModel {

    public final BallparkRepository repo;
    public final TeamRegistry teamService;
    public final TeamImageHelper teamImageHelper;
    public final UserPreferences prefs;
    public final CheckinTimeStore clock;
    public final MyHistoryRepository photoUpload;

    /**
     * Written by subclasses: GameCheckInViewModel sets 2, and TodayMatchupViewModel treats 2 as
     * checked in.
     */
    public int state;
    public Ballpark ballpark;
    /**
     * Filled by buildShareText and returned by getTrackingMatchup.
     */
    public String shareText;
    public String scheduleId;
    public Location userLocation;
    /**
     * Built by GameCheckInViewModel's card builders and returned by getCard.
     */
    public FeedItem card;

    /**
     * Replaced on every requestLocation call.
     */
    public FusedLocationProviderClient locationClient;

    public BaseCheckInViewModel(BallparkRepository repo,
                                TeamRegistry teamService,
                                TeamImageHelper teamImageHelper,
                                UserPreferences prefs,
                                CheckinTimeStore clock,
                                MyHistoryRepository photoUpload) {
        this.repo = repo;
        this.teamService = teamService;
        this.teamImageHelper = teamImageHelper;
        this.prefs = prefs;
        this.clock = clock;
        this.photoUpload = photoUpload;
    }

    public Ballpark getBallpark() { return ballpark; }

    public String getScheduleId() { return scheduleId; }

    public int getState() { return state; }

    public FeedItem getCard() { return card; }

    public String getTrackingMatchup() { return shareText; }

    public Location getUserLocation() { return userLocation; }

    public abstract String getTeamId();

    public abstract int getTeamColor(Context context);

    public abstract int getLayoutType();

    public abstract String getVenueId();

    public abstract String getVenueName();

    public abstract String getEventId();

    public abstract int getDisplayMode();

    public abstract boolean isUpcoming();

    public abstract boolean isCheckedIn();

    public boolean hasCamera(Context c) {
        // FEATURE_CAMERA_ANY is true for any camera the device reports, front, back or external.
        return c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public boolean isNearBallpark(Location userLocation, Ballpark ballpark) {
        // Starts far above the 500 threshold, so a null ballpark or null user location yields
        // false.
        float distance = 999999.0f;

        Location ballparkLocation = new Location("");

        if (ballpark != null && userLocation != null) {
            ballparkLocation.setLatitude(ballpark.getLocationLatitude());
            ballparkLocation.setLongitude(ballpark.getLocationLongitude());
            // distanceTo gives meters. For example, 320 m from the ballpark coordinates returns
            // true, and 650 m returns false.
            distance = ballparkLocation.distanceTo(userLocation);
            Timber.d("ballpark lat,lng: %s,%s, user lat,lng: %s,%s",
                    ballpark.getLocationLat(),
                    ballpark.getLocationLong(),
                    Double.toString(userLocation.getLatitude()),
                    Double.toString(userLocation.getLongitude()));
        } else {
            Timber.w("ballpark was null or user location was null");
        }
        // The comparison is strict, so exactly 500 m counts as not near.
        return distance < 500;
    }

    public boolean wasCheckedInRecently(String venueId) {
        long now = clock.getCheckinTimeOrNow().getMillis();
        long checkinTimeMilliseconds = prefs.getCheckinTime();
        String prevCheckinVenue = prefs.getCheckinVenueId();
        boolean hasCheckedInToday = false;
        // Venue ids match case-insensitively. With no stored venue, the result stays false.
        if (prevCheckinVenue != null && prevCheckinVenue.equalsIgnoreCase(venueId)) {
            // 8 * 60 * 60 * 1000 = 28,800,000 ms, which fits in an int. Because abs is used, a
            // stored time up to eight hours ahead also counts. Example: a check-in stored 3 h
            // earlier gives 10,800,000 < 28,800,000, so the result is true.
            hasCheckedInToday = Math.abs(now - checkinTimeMilliseconds) < 8 * 60 * 60 * 1000; // checked in within the last 8 hours
        }
        return hasCheckedInToday;
    }

    public void setBallpark(Ballpark ballpark) {
        this.ballpark = ballpark;
    }

    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    public void markCheckIn(String venueId) {
        // Stores the venue and time that wasCheckedInRecently later compares against.
        long timeInMillis = clock.getCheckinTimeOrNow().getMillis();
        prefs.setCheckin(venueId, timeInMillis);
    }

    /**
     * Photos failing hasLocalImage() are skipped, as are those that yield no part. Every upload is tagged with
     * getEventId(), not scheduleId.
     */
    public void uploadPhotos(List<BallparkPhoto> photos, Context context, String photoType) {
        for (int i = 0; i < photos.size(); i++) {
            BallparkPhoto ballparkPhoto = photos.get(i);
            if (ballparkPhoto.hasLocalImage()) {
                MultipartBody.Part imagePart = PhotoPartKt.createPhotoPart(ballparkPhoto, context);
                if (imagePart != null) {
                    // One uploadPhoto call per qualifying photo, in list order, each handed
                    // GlobalScope.INSTANCE as its scope.
                    photoUpload.uploadPhoto(getEventId(), imagePart, photoType, GlobalScope.INSTANCE);
                }
            }
        }
    }

    public LiveData<CheckInResponse> submitCheckIn(String eventId, CheckInRequest request) {
        // Hands back the repository's LiveData unchanged.
        return this.repo.postCheckIn(eventId, request);
    }

    public void clearSession() {
        prefs.clearCheckin();
    }

    public CheckInRequest buildCheckInRequest(String udid, String deviceToken, String tighteningOptId, String scheduleId, String timestamp) {
        // Venue id and coordinates come from the ballpark field, not from userLocation, and
        // scheduleId is the argument, not the field, so ballpark must be non-null here.
        return new CheckInRequest(Long.toString(ballpark.getVenueId()),
                ballpark.getLocationLat(),
                ballpark.getLocationLong(),
                timestamp,
                udid,
                deviceToken,
                tighteningOptId,
                scheduleId
        );
    }

    public void buildShareText(Context context, String awayAbbrev, String homeAbbrev, DateTime gameTime) {
        // The formatted title replaces shareText.
        shareText = GameTitleFormatter.INSTANCE.formatGameTitle(context, awayAbbrev, homeAbbrev, gameTime);
    }

    public void requestLocation(Activity activity, Context c, LocationCallback callback) {

        locationClient = LocationServices.getFusedLocationProviderClient(activity);

        // 0 is PERMISSION_GRANTED, and both fine and coarse permission must be granted. If either
        // is missing, the callback gets null at once.
        if (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) != 0
                || ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            Timber.w("Permissions were not enabled, unable to get location");
            callback.onLocation(null);
        } else {
            // getLastLocation can deliver a null location when no last fix is cached, so the
            // callback must handle null in both branches.
            locationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            callback.onLocation(location);
                        }
                    });
        }
    }
}
