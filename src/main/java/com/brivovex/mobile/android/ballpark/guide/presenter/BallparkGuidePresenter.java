/*
 * Holds the guide page's state and drives its view. start resolves the ballpark, by id or by the
 * event's venue, then starts the next-events request, the address lookup and the battery check,
 * each reporting back through view callbacks. Network requests run on the io scheduler and are
 * delivered on the main thread; their subscriptions sit in one CompositeDisposable that destroy
 * clears. The address lookup and the upload run on a background executor instead. The photo flow
 * keeps state across calls: takePhoto or a picked uri sets photoUri, editPhoto creates the crop
 * and edit files and opens the editor, and uploadPhoto queues the result as a pending photo.
 */
package com.brivovex.mobile.android.ballpark.guide.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;
import com.brivovex.mobile.android.ballpark.data.PendingPhotos;
import com.brivovex.mobile.android.ballpark.gameday.GamedayDateRange;
import com.brivovex.mobile.android.ballpark.guide.views.BallparkGuideView;
import com.brivovex.mobile.android.ballpark.journal.JournalUploadTask;
import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.photos.PhotoFiles;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.EditSaveShareItem;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoSource;
import com.brivovex.mobile.android.ballpark.retrofitservices.services.StatsService;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;
import com.brivovex.mobile.android.ballpark.service.BallparkService;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.google.gson.JsonElement;

import org.koin.java.KoinJavaComponent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The ballpark guide's presenter: loads the guide's ballpark (by id, from the ballpark store), its next
 * events (the ticket schedule service), its address (for check-in), the highlights of an event (the stats
 * service) and the battery level (the battery promo), and runs the guide's add-photo flow (camera or picked
 * photo, then the editor, then the upload).
 */
public class BallparkGuidePresenter {

    /** How many upcoming events the guide pages through. */
    static final int NEXT_EVENT_LIMIT = 5;

    /** At or below this battery level (percent) the guide offers the battery promo. */
    static final int LOW_BATTERY_PERCENT = 20;

    private final BallparkGuideView view;
    private final BallparkLookup ballparkDb;
    private final BallparkApplication application;
    /**
     * Holds the subscriptions of loadNextEvents and loadVideoHighlights; clear disposes them so
     * their callbacks no longer reach the view, and leaves the container usable for later
     * requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private String ballparkId;
    private Ballpark ballpark;
    private TeamModel teamModel;
    private TicketScheduleEvent ticketScheduleEvent;
    /**
     * The first upcoming event as last given to setNextEvent; it acts as the current event
     * whenever ticketScheduleEvent is null.
     */
    private TicketScheduleEvent nextEvent;

    /**
     * photoUri is the camera file or the picked photo, editUri the editor's output; getPhotoUri
     * prefers editUri once editPhoto has created it.
     */
    private Uri photoUri;
    private Uri editUri;
    private boolean newPhoto;
    private boolean destroyPhotoAfterRotation;

    public BallparkGuidePresenter(BallparkGuideView view, BallparkLookup ballparkDb, BallparkApplication application) {
        this.view = view;
        this.ballparkDb = ballparkDb;
        this.application = application;
    }

    public void setBallparkId(String ballparkId) {
        this.ballparkId = ballparkId;
    }

    /** The event an event page shows (null on the guide tab). */
    public void setTicketScheduleEvent(TicketScheduleEvent ticketScheduleEvent) {
        this.ticketScheduleEvent = ticketScheduleEvent;
    }

    public boolean hasTicketScheduleEvent() {
        return ticketScheduleEvent != null;
    }

    public TicketScheduleEvent getTicketScheduleEvent() {
        return ticketScheduleEvent;
    }

    /** The first upcoming event: the header shows it and check-in and upgrades are for it. */
    public void setNextEvent(TicketScheduleEvent event) {
        // changed is true when either side is null or the schedule ids differ. For example,
        // setting event A and then A again redraws the header once, while setting null clears
        // nextEvent without touching the header.
        boolean changed = nextEvent == null || event == null
                || !TextUtils.equals(nextEvent.getScheduleId(), event.getScheduleId());
        nextEvent = event;
        if (changed && event != null) {
            view.updateHeaderView(event);
        }
    }

    /** The event the page is about: the event page's event, else the next event (null before one is known). */
    public TicketScheduleEvent getCurrentEvent() {
        // On an event page this is always that page's event. On the guide tab it is the next event
        // once setNextEvent has run, and null before that.
        return ticketScheduleEvent != null ? ticketScheduleEvent : nextEvent;
    }

    /** The page name analytics know the guide by: the ballpark's name (null before it is loaded). */
    public String getTrackingName() {
        return ballpark != null ? ballpark.getName() : null;
    }

    /** The guide's analytics properties: the ballpark and its team. */
    public Map<String, String> getTrackingData() {
        // Keys are added only for what is loaded: before start finds a ballpark the map is empty,
        // and teamCode appears only if the team lookup found a model.
        Map<String, String> data = new HashMap<>();
        if (ballpark != null) {
            data.put("venueId", ballpark.getId());
            data.put("teamId", ballpark.getTeamId());
        }
        if (teamModel != null) {
            data.put("teamCode", teamModel.teamCode);
        }
        return data;
    }

    /** The page is ready: shows the ballpark and loads its next events, address and battery state. */
    public void start(Activity activity) {
        // The id comes first; the event's venue id is the fallback when no id was set or the store
        // has no ballpark for it.
        ballpark = ballparkId != null ? ballparkDb.getBallpark(ballparkId) : null;
        if (ballpark == null && ticketScheduleEvent != null) {
            ballpark = ballparkDb.getBallparkByVenueId(ticketScheduleEvent.getVenueId());
        }
        // Without a ballpark nothing else loads, and the next-events error is the view's only
        // signal.
        if (ballpark == null) {
            view.onNextEventsError();
            return;
        }
        // The team model is null for a team id the helper does not know; then the background color
        // is not sent and the tracking data lacks teamCode.
        teamModel = new TeamModelHelper(application).getTeamModelByTeamId(ballpark.getTeamId());
        if (teamModel != null) {
            view.onTeamBackgroundColor(teamModel.backgroundColor);
        }
        loadNextEvents();
        fetchLocation(activity);
        // refresh repeats the events and the address but not this check, so the battery promo is
        // offered at most once per start.
        checkBattery(activity);
    }

    /** Pull to refresh: the next events and the address again. */
    public void refresh(Activity activity) {
        loadNextEvents();
        fetchLocation(activity);
    }

    /** Shows the loaded ballpark (nothing before start has loaded it). */
    public void loadData() {
        if (ballpark != null) {
            TicketScheduleEvent event = getCurrentEvent();
            // DateUtils decides check-in availability from the current event, which may still be
            // null here.
            view.populateBallparkData(ballpark, DateUtils.isCheckInAvailable(event), event);
        }
    }

    public void resume() {
        view.onViewResume();
    }

    public void pause() {
        view.onViewPause();
    }

    public void destroy() {
        // Only the Rx requests are stopped; work submitted to BackgroundExecutor is not held in
        // disposables.
        disposables.clear();
    }

    void loadNextEvents() {
        // The ticket service is looked up from Koin on each call and may be absent; that case
        // gives the view the same error as a failed request.
        TicketService ticketService = KoinJavaComponent.getKoin().getOrNull(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(TicketService.class), null, null);
        if (ticketService == null || ballpark == null) {
            view.onNextEventsError();
            return;
        }
        GamedayDateRange range = new GamedayDateRange();
        // The range's start and end are sent as yyyyMMdd strings formatted in the US locale, so
        // the digits stay ASCII whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // At most NEXT_EVENT_LIMIT (5) events are requested, and the JSON is wrapped in a
        // TicketScheduleResponse on the main thread before the view sees it.
        disposables.add(ticketService.ticketScheduleFlowableSync(ballpark.getTeamId(), ballpark.getTeamId(),
                format.format(range.getStartDate().getTime()), format.format(range.getEndDate().getTime()),
                NEXT_EVENT_LIMIT, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement json) {
                        view.onNextEvents(new TicketScheduleResponse(json));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "next events not loaded");
                        view.onNextEventsError();
                    }
                }));
    }

    /** The highlights of the event (by schedule id, the game's pk): shown, or none. */
    public void loadVideoHighlights(final String eventId) {
        StatsService statsService = KoinJavaComponent.getKoin().getOrNull(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(StatsService.class), null, null);
        // An empty or null id, or a missing stats service, shows the empty state at once without
        // sending a request.
        if (TextUtils.isEmpty(eventId) || statsService == null) {
            view.showVideoHighlightsEmpty();
            return;
        }
        disposables.add(statsService.getVideoHighlights(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatsServiceScheduleResponse>() {
                    @Override
                    public void accept(StatsServiceScheduleResponse response) {
                        List<?> highlights = response.getVideoHighlights();
                        boolean hasHighlights = highlights != null && !highlights.isEmpty();
                        // The store records true or false for this event before the view updates;
                        // a failed request records nothing.
                        ballparkDb.setHasVideoHighlights(eventId, hasHighlights);
                        if (hasHighlights) {
                            view.updateVideoHighlights(response);
                        } else {
                            view.showVideoHighlightsEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "video highlights not loaded");
                        view.showVideoHighlightsEmpty();
                    }
                }));
    }

    public void fetchVideoHighlights(String scheduleId) {
        loadVideoHighlights(scheduleId);
    }

    /** The ballpark's address (looked up from its position), or why there is none. */
    public void fetchLocation(Activity activity) {
        if (activity == null || ballpark == null) {
            return;
        }
        // Without the location permission the view first gets the permission error, then a null
        // address.
        if (!PermissionHelper.getInstance().checkPermission(activity, PermissionHelper.LOCATION_PERMISSION)) {
            view.onFetchLocationPermissionError();
            view.onFetchLocation(null);
            return;
        }
        final Context context = activity.getApplicationContext();
        // The ballpark is captured now, so a later start that replaces it does not change this
        // lookup.
        final Ballpark target = ballpark;
        BackgroundExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on the executor's thread, so onFetchLocation and
                    // onFetchLocationError are called off the main thread.
                    view.onFetchLocation(lookUpAddress(context, target));
                } catch (Exception e) {
                    view.onFetchLocationError(e);
                }
            }
        });
    }

    static Address lookUpAddress(Context context, Ballpark ballpark) throws Exception {
        // A ballpark missing either coordinate gives a null address, not an error.
        if (ballpark.getLatitude() == null || ballpark.getLongitude() == null) {
            return null;
        }
        // If no Geocoder is present or it finds nothing, a fallback Address is built from the
        // ballpark's coordinates and first address line. getFromLocation can throw, for example an
        // IOException, which fetchLocation passes to onFetchLocationError.
        if (Geocoder.isPresent()) {
            List<Address> found = new Geocoder(context, Locale.US)
                    .getFromLocation(ballpark.getLatitude(), ballpark.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                return found.get(0);
            }
        }
        Address address = new Address(Locale.US);
        address.setLatitude(ballpark.getLatitude());
        address.setLongitude(ballpark.getLongitude());
        address.setAddressLine(0, ballpark.getAddress1());
        return address;
    }

    void checkBattery(Activity activity) {
        // Registering a null receiver for the sticky battery intent only returns its last value;
        // nothing stays registered.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // For example, level 15 of scale 100 gives 15, which is at or below 20, so the promo opens
        // with 15. Level 50 of scale 200 gives 25, and nothing opens. Missing extras read as -1
        // and are skipped, and scale > 0 avoids a division by zero.
        if (level >= 0 && scale > 0 && level * 100 / scale <= LOW_BATTERY_PERCENT) {
            view.openBatteryAtlScreen(level * 100 / scale);
        }
    }

    // ---- add photo ----

    public void resetUpload() {
        newPhoto = false;
        destroyPhotoAfterRotation = false;
    }

    public void setNewPhoto(boolean newPhoto) {
        this.newPhoto = newPhoto;
    }

    public void setDestroyPhotoAfterRotation(boolean destroyPhotoAfterRotation) {
        this.destroyPhotoAfterRotation = destroyPhotoAfterRotation;
    }

    /** The photo being added: the camera's file, or the picked photo; after editing, the edited file. */
    public Uri getPhotoUri() {
        // Once editPhoto has created the edit file, this returns that file whether or not the
        // editor saved into it.
        return editUri != null ? editUri : photoUri;
    }

    /** Takes a new photo: the camera writes it to a new file. */
    public void takePhoto(Context context) {
        // The file name carries the current time in milliseconds, and editUri is cleared so
        // getPhotoUri returns the new file. If no uri can be created, photoUri is null and the
        // camera is not opened.
        photoUri = PhotoFiles.createImageUri("guide_" + System.currentTimeMillis(), context);
        editUri = null;
        newPhoto = true;
        if (photoUri != null) {
            view.openCameraScreen(photoUri);
        }
    }

    /** A photo was taken (the camera's file) or picked (its uri): opens the editor on it. */
    public void editPhoto(Context context, Uri pickedUri) {
        // A picked uri replaces photoUri, while null keeps the camera file from takePhoto; with
        // neither, nothing opens.
        if (pickedUri != null) {
            photoUri = pickedUri;
            newPhoto = false;
        }
        if (photoUri == null) {
            return;
        }
        try {
            String baseName = "guide_" + System.currentTimeMillis();
            // The crop and edit files share one timestamped base name with _crop and _edit
            // suffixes. If creating either throws, the error is logged, the editor stays closed,
            // and editUri keeps its earlier value.
            Uri cropUri = Uri.fromFile(BitmapLoader.createImageFile(context, baseName + "_crop"));
            editUri = Uri.fromFile(BitmapLoader.createImageFile(context, baseName + "_edit"));
            EditPhotoInfo info = new EditPhotoInfo();
            info.setOriginalPhotoUri(photoUri)
                    .setEditPhotoUri(editUri)
                    .setEditPhotoSource(PhotoSource.JOURNAL)
                    .setCroppedPhotoUri(cropUri);
            // The event's schedule id ties the edited photo to the current event; with no event,
            // the editor gets no id.
            TicketScheduleEvent event = ticketScheduleEvent != null ? ticketScheduleEvent : nextEvent;
            if (event != null) {
                info.setEventId(event.getScheduleId());
            }
            view.openEditPhotoScreen(ballpark, info);
        } catch (Exception e) {
            Timber.e(e, "photo editor not opened");
        }
    }

    /** Uploads the edited photo for the guide's event and ballpark. */
    public void uploadPhoto(final Intent data, final EditSaveShareItem shareItem, final Activity activity) {
        // Reads the edit file when one was made, otherwise the original; with no uri or no
        // activity, nothing is queued.
        final Uri uri = getPhotoUri();
        if (uri == null || activity == null) {
            return;
        }
        // The event and ballpark are read now, on the calling thread, so later changes to the
        // presenter do not affect this upload.
        final TicketScheduleEvent event = ticketScheduleEvent != null ? ticketScheduleEvent : nextEvent;
        final Ballpark photoBallpark = ballpark;
        final Context context = activity.getApplicationContext();
        // The task is submitted to the background executor; onPhotoPrepared receives the prepared
        // file's hash, temp file, length and thumbnail.
        BackgroundExecutor.getExecutor().submit(new JournalUploadTask(data, activity, "jphoto", uri) {
            @Override
            protected void onPhotoPrepared(String hash, String tempFile, long len, String thumbnail) {
                // Each pending photo gets a random UUID; the event, share and venue fields are set
                // only when their sources are present.
                PendingPhoto.Builder builder = new PendingPhoto.Builder()
                        .setUUID(UUID.randomUUID().toString())
                        .setHash(hash)
                        .setFileName(tempFile)
                        .setLength(len)
                        .setThumbnail(thumbnail)
                        .setEventId(event != null ? event.getScheduleId() : null);
                if (shareItem != null) {
                    builder.setShareOnFacebook(shareItem.isShareOnFacebook())
                            .setShareOnTwitter(shareItem.isShareOnTwitter())
                            .setUserComments(shareItem.getUserComments());
                }
                if (photoBallpark != null) {
                    builder.setVenueId(photoBallpark.getId());
                    builder.setTeamId(photoBallpark.getTeamId());
                }
                PendingPhoto photo = builder.build();
                // The photo is added to the pending list before the service is told, so it is
                // queued even when no service instance exists.
                PendingPhotos.from(context).addPhoto(photo);
                BallparkService service = BallparkService.getInstance();
                if (service != null) {
                    service.refreshPendingPhotos(photo);
                }
                view.showUploadingPhotoFeedback();
            }
        });
    }

    /** The upload service reports a photo uploaded. */
    public void onPhotoUploaded() {
        view.displayPhotoUploadFinishedDialog();
    }
}
