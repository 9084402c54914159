/*
 * Shows the detail page for one ballpark event or check-in, listing journal photos and video
 * highlights in a recycler view and offering photo upload and, for unofficial check-ins, deletion.
 * onViewCreated reads the check-in and schedule event from the arguments bundle and derives
 * eventId, which the journal media request, the highlight loads and each queued pending photo all
 * use. Journal photos come back through JournalPhotosCallback, are stored in journalPhotos, and
 * refreshRunnable is posted to the handler to rebuild the adapter. An upload runs a background
 * JournalUploadTask that queues a PendingPhoto and registers a PhotoUploadListener with
 * BallparkService. A completed upload or an uploaded broadcast triggers a new journal fetch.
 */
package com.brivovex.mobile.android.ballpark.guide.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.DeleteCheckinActivity;
import com.brivovex.mobile.android.ballpark.data.CheckInGameData;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhotos;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;
import com.brivovex.mobile.android.ballpark.data.PendingPhotos;
import com.brivovex.mobile.android.ballpark.guide.adapters.GuideAdapter;
import com.brivovex.mobile.android.ballpark.guide.adapters.HighlightsAdapter;
import com.brivovex.mobile.android.ballpark.journal.JournalUploadTask;
import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;
import com.brivovex.mobile.android.ballpark.photos.models.EditSaveShareItem;
import com.brivovex.mobile.android.ballpark.presentation.VideoHighlightsView;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.service.BallparkService;
import com.brivovex.mobile.android.ballpark.service.PhotoUploader;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.views.toolbar.MenuRightToolbar;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

public class BallparkEventFragment extends BallparkGuideFragment implements VideoHighlightsView {
    private static final String TAG = BallparkEventFragment.class.getSimpleName();
    /**
     * Taken from the check-in if there is one, otherwise from the schedule event's schedule id; if
     * neither exists it stays null, and fetchJournalPhotos then sends no request.
     */
    String eventId;
    private MenuRightToolbar toolbar;
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }
    };
    JournalPhotos journalPhotos;
    /**
     * Handle to the journal media request in flight, kept so fetchJournalPhotos can cancel it
     * before starting a new one.
     */
    Future<?> journalRequest;

    private HighlightsAdapter highlightsAdapter;
    private GuideAdapter baseAdapter;
    JournalHomeCheckin checkin;
    /**
     * Posted to the handler by setJournalPhotos so that setAdapterData runs on the handler's
     * thread; onDestroy removes any pending post.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            setAdapterData();
        }
    };

    /**
     * The only listener this fragment registers with BallparkService; each upload replaces it, and
     * onPause removes it.
     */
    private PhotoUploadListener uploadListener;

    @Override
    protected RecyclerView.Adapter newBallparkGuideAdapter() {
        return createAdapter();
    }

    /**
     * Builds through newInstance and then adds the ballpark id, so the bundle read back here is
     * the one newInstance created and is never null.
     */
    public static BallparkEventFragment newInstanceForBallpark(final String ballparkId, TicketScheduleEvent event, JournalHomeCheckin checkin) {
        BallparkEventFragment fragment = BallparkEventFragment.newInstance(event, checkin);
        Bundle args = fragment.getArguments();
        args.putString("ballparkId", ballparkId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The check-in goes in as a parcelable and the event as a serializable, under the keys that
     * onViewCreated reads back.
     */
    public static BallparkEventFragment newInstance(TicketScheduleEvent event, JournalHomeCheckin checkin) {
        BallparkEventFragment fragment = new BallparkEventFragment();
        Bundle args = new Bundle();
        args.putParcelable("checkin", checkin);
        args.putSerializable("ticketScheduleEvent", event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ballpark_event, container, false);
        toolbar = (MenuRightToolbar) view.findViewById(R.id.toolbar);
        return init(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, checkin stays null and the presenter's schedule event is left
        // unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkin = bundle.getParcelable("checkin");
            presenter.setTicketScheduleEvent((TicketScheduleEvent) bundle.getSerializable("ticketScheduleEvent"));
        }


        // The check-in wins over the schedule event: a check-in with event id "A" and a schedule
        // with id "B" gives eventId "A".
        if (checkin != null) {
            eventId = checkin.getEventId();
        } else if (presenter.hasTicketScheduleEvent()) {
            eventId = presenter.getTicketScheduleEvent().getScheduleId();
        }

        presenter.loadVideoHighlights(eventId);
        setupToolbar();
        setupMenu();

        // - track it
        if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode)) {
            // Tracks the page only when a team code exists, upper-casing it, so "abc" is sent as
            // "ABC".
            getUsageTracker().trackPageView(teamModel.teamCode.toUpperCase(), eventId, "Event Detail");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both the adapter and photoHelper are built before super.onActivityCreated runs, so
        // getAdapter already returns a value by then.
        baseAdapter = createAdapter();
        this.photoHelper = new PhotoHelper(this, activity, presenter, newPhotoBroadCastReceiver());
        photoHelper.setAdapter(baseAdapter);
        super.onActivityCreated(savedInstanceState);
    }

    void setupMenu() {
        // Only a check-in that is not official gets a menu; with no check-in or an official one,
        // the toolbar keeps no menu items.
        if (this.checkin != null && !this.checkin.isOfficial()) {
            final MenuRightToolbar.MenuItem2 deleteMenuItem = new MenuRightToolbar.MenuItem2();
            deleteMenuItem.setLabel(getString(R.string.event_detail_menu_item_delete))
                    .setIcon(ImageLoader.getTintedRawDrawable(R.raw.ic_delete, getResources().getColor(R.color.white)));

            // The menu has exactly one item, so the listener below deletes on any selection
            // without checking which item was chosen.
            toolbar.setMenuItems(Collections.singletonList(deleteMenuItem));

            toolbar.setMenuItemListener(new MenuRightToolbar.MenuItemListener() {
                @Override
                public void onMenuItemSelected(MenuRightToolbar.MenuItem2 item) {
                    deleteCheckin();
                }
            });
        }
    }

    void setupToolbar() {
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(backClickListener);
        toolbar.setTitle(getString(R.string.event_detail_page_title));

        // Uses the team toolbar colour when a team model exists, otherwise the dark default.
        if( teamModel != null ) {
            toolbar.setBackgroundColor(teamModel.toolbarColor);
        }
        else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color_dark));
        }
    }

    private void deleteCheckin() {
        // Copies the check-in's fields into the data object that DeleteCheckinActivity receives.
        CheckInGameData checkInGameData = new CheckInGameData();
        checkInGameData.setCheckinId(checkin.getCheckinId());
        checkInGameData.setEventId(checkin.getEventId());
        checkInGameData.setVenueId(checkin.getVenueId());
        checkInGameData.setGameTimeET(checkin.getCheckinStringDate());
        checkInGameData.setOfficial(checkin.isOfficial());
        checkInGameData.setHomeLogoUrl(checkin.getHomeLogoUrl());
        checkInGameData.setAwayLogoUrl(checkin.getAwayLogoUrl());
        checkInGameData.setHomeTeamBrief(checkin.getHomeCommonName());
        checkInGameData.setAwayTeamBrief(checkin.getAwayCommonName());
        checkInGameData.setVenueName(checkin.getVenueName());
        checkInGameData.setCreatedDate(checkin.getCreatedDate());
        TicketScheduleGame ticketScheduleGame = (TicketScheduleGame) presenter.getTicketScheduleEvent();
        // When the presenter holds a schedule game, its team ids, venue name and team names
        // replace the check-in values set above.
        if (ticketScheduleGame != null) {
            checkInGameData.setAwayTeamId(ticketScheduleGame.getAwayTeamId());
            checkInGameData.setHomeTeamId(ticketScheduleGame.getHomeTeamId());
            checkInGameData.setVenueName(ticketScheduleGame.getVenueName());
            checkInGameData.setHomeTeamBrief(ticketScheduleGame.getHomeTeamName());
            checkInGameData.setAwayTeamBrief(ticketScheduleGame.getAwayTeamName());
        }

        Intent intent = new Intent(getActivity(), DeleteCheckinActivity.class);
        // The extra key is the activity's class name plus ".checkinGameData".
        intent.putExtra(DeleteCheckinActivity.class.getName() + ".checkinGameData", checkInGameData);
        intent.putExtra("can_go_back", true);
        startActivity(intent);
        // The hosting activity finishes right after the delete screen starts, so this page does
        // not stay behind it.
        getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Photos and highlights are reloaded each time the page resumes, so changes made elsewhere
        // show up.
        fetchJournalPhotos();
        presenter.loadVideoHighlights(eventId);
    }

    private void fetchJournalPhotos() {
        // Cancels the earlier request so an older response does not race the new one.
        if (this.journalRequest != null) {
            this.journalRequest.cancel(true);
        }
        // Without an eventId no request is sent, and journalPhotos keeps whatever it held before.
        if (this.eventId != null) {
            DataRequest request = RequestFactory.create("journal_media");

            // The session's identity point and fingerprint are sent with the event id as the three
            // request params.
            AccountInfo info = SessionManager.getInstance().getAccountInfo((AccountSession) null);
            // Clears any params already on the factory-made request, so only the three added below
            // are sent.
            request.clearParams();
            request.addParam("identityPoint", info.getIdentityPoint());
            request.addParam("fingerprint", info.getFingerprint());

            request.addParam("eventId", eventId);

            request.setCallback(new JournalPhotosCallback());
            this.journalRequest = request.execute();
        }
    }

    @Override
    public void requestVideoHighlightsUpdate() {
        presenter.loadVideoHighlights(eventId);
    }

    /**
     * Stores the photos, reloads highlights, and posts refreshRunnable so the adapter is rebuilt
     * with the new photos.
     */
    public void setJournalPhotos(JournalPhotos journalPhotos) {
        this.journalPhotos = journalPhotos;
        presenter.loadVideoHighlights(eventId);
        handler.post(refreshRunnable);
    }

    protected GuideAdapter createAdapter() {
        return new HighlightsAdapter(getUsageTracker(), getTeamModelHelper(), getBallparkDb(), getNtpFlowManager());
    }

    @Override
    protected void setAdapterData() {
        // Lazily takes baseAdapter; the cast holds because createAdapter builds a
        // HighlightsAdapter.
        if (highlightsAdapter == null) {
            highlightsAdapter = (HighlightsAdapter) getAdapter();
        }

        highlightsAdapter.setData(this, ballpark, presenter.getTicketScheduleEvent(), journalPhotos, checkin, this);
        // The adapter is set on the recycler view on every refresh, not only the first.
        recyclerView.setAdapter(highlightsAdapter);
    }

    @Override
    protected GuideAdapter getAdapter() {
        return baseAdapter;
    }

    /**
     * Turns the response JSON's "response" array into JournalPhotos; optJSONArray yields null when
     * that key is missing.
     */
    class JournalPhotosCallback extends ResponseCallback {

        @Override
        public void onSuccess(Object data, Map<?, ?> responseHeaders) {
            JSONObject json = (JSONObject) data;
            JournalPhotos photos = new JournalPhotos(json.optJSONArray("response"));
            // If the fragment is no longer attached, the result is dropped.
            if (getActivity() != null) {
                setJournalPhotos(photos);
            }
        }

        @Override
        public void onFailure(Exception e, Map<?, ?> responseHeaders) {
            // A failure is only logged; the photos shown stay as they were.
            Timber.d(TAG, "failure", e);
        }
    }

    @Override
    protected void handleUploadPhoto(final Intent intent, final EditSaveShareItem shareData, boolean newPhoto) {
        // Resets the upload state and records whether the photo is new before the task starts.
        presenter.resetUpload();
        presenter.setNewPhoto(newPhoto);
        // The task runs on the background executor with type "jphoto" and the presenter's photo
        // URI, and hands back a hash, temp file, length and thumbnail.
        BackgroundExecutor.getExecutor().submit(new JournalUploadTask(intent, activity, "jphoto", presenter.getPhotoUri()) {
            @Override
            protected void onPhotoPrepared(String hash, String tempFile, long len, String thumbnail) {
                try {
                    // Each pending photo gets a random UUID; its check-in id is null when the page
                    // has no check-in.
                    PendingPhoto.Builder pendingPhoto = new PendingPhoto.Builder()
                            .setUUID(UUID.randomUUID().toString())
                            .setHash(hash)
                            .setFileName(tempFile)
                            .setLength(len)
                            .setThumbnail(thumbnail)
                            .setEventId(eventId)
                            .setCheckinId(checkin != null ? checkin.getCheckinId() : null);

                    if (shareData != null) {
                        pendingPhoto.setShareOnFacebook(shareData.isShareOnFacebook())
                                .setShareOnTwitter(shareData.isShareOnTwitter())
                                .setUserComments(shareData.getUserComments());
                    }

                    // Venue and team come from the ballpark when it is loaded; otherwise only the
                    // check-in's venue id is used, if non-empty, and no team id is set.
                    if(ballpark != null){
                        pendingPhoto.setVenueId(ballpark.getId());
                        pendingPhoto.setTeamId(ballpark.getTeamId());
                    } else if (checkin != null && !TextUtils.isEmpty(checkin.getVenueId())) {
                        pendingPhoto.setVenueId(checkin.getVenueId());
                    }

                    PendingPhotos.from(getActivity()).addPhoto(pendingPhoto.build());
                    // The toast is posted through the handler instead of being shown directly from
                    // this callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Uploading Photo ...", Toast.LENGTH_SHORT).show();
                        }
                    });
                    final BallparkService service = BallparkService.getInstance();
                    // The listener is registered only while the service instance exists; otherwise
                    // the photo is queued but no completion refresh is hooked.
                    if (service != null) {
                        service.refreshPendingPhotos(pendingPhoto.build());
                        // The previous listener is removed before a new one is added, so only the
                        // one held in uploadListener is registered, and that is the one onPause removes.
                        if (uploadListener != null) {
                            service.removeListener(uploadListener);
                        }
                        uploadListener = new PhotoUploadListener();
                        service.addListener(uploadListener);
                    }
                } catch (Exception e) {
                    Timber.e(e, "Exception when uploading photos");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, R.string.photo_upload_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected BroadcastReceiver newPhotoBroadCastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the uploaded action refetches photos; any other action is ignored.
                if ("com.brivovex.mobile.android.ballpark.upload.ACTION_UPLOADED".equals(intent.getAction())) {
                    fetchJournalPhotos();
                }
            }
        };

    }

    @Override
    protected void refreshData() {
        // A manual refresh reruns the base refresh and then reloads this page's photos and
        // highlights.
        super.refreshData();
        fetchJournalPhotos();
        presenter.loadVideoHighlights(eventId);
    }

    @Override
    protected void trackAddPhotoClicked() {
        getUsageTracker().trackAddPhotoClicked();
    }

    @Override
    protected void onAttachCheckListeners() {

    }

    @Override
    protected void launchActivityForResult(Intent photoPickerIntent, int requestCode) {
        startActivityForResult(photoPickerIntent, requestCode);
    }

    @Override
    public void updateVideoHighlights(StatsServiceScheduleResponse response) {
        // Highlights that arrive before setAdapterData has set highlightsAdapter are dropped; the
        // next load delivers them.
        if (highlightsAdapter != null) {
            highlightsAdapter.setVideoHighlights(response.getVideoHighlights(), response.getTeamId());
        }
    }

    @Override
    public void showVideoHighlightsEmpty() {
        if (highlightsAdapter != null) {
            highlightsAdapter.showEmptyVideoHighlights();
        }
    }

    /**
     * Only a completed upload does anything, refetching journal photos so the new photo appears;
     * the other events are ignored.
     */
    class PhotoUploadListener implements PhotoUploader.PendingPhotoListener {
        @Override
        public void onUploadStarted(PendingPhoto photo) {

        }

        @Override
        public void onUploadProgress(PendingPhoto photo, long currentSize, long totalSize) {

        }

        @Override
        public void onProcessingProgress(PendingPhoto photo, long currentSize, long totalSize) {

        }

        @Override
        public void onUploadCompleted(PendingPhoto photo, String remoteHashKey) {
            fetchJournalPhotos();
        }

        @Override
        public void onUploadFailed(PendingPhoto photo, Exception e, int uploadProgress) {

        }

        @Override
        public void onUploadCancelled(PendingPhoto photo) {

        }

        @Override
        public void onUploadRemoved(PendingPhoto photo) {

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener while paused; the field is not cleared, so a later upload first
        // removes it again before adding a new one.
        if (uploadListener != null && BallparkService.getInstance() != null) {
            BallparkService.getInstance().removeListener(uploadListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending refresh so setAdapterData does not run after the fragment is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
    }
}
