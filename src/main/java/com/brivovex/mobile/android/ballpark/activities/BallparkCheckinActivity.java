/*
 * Runs the ballpark check-in form: it gathers seat details, an optional message of up to 140
 * characters and an optional photo, resolves the user's venue, then submits a check-in request and
 * on success opens the offer list. onCreate reads the game data, schedule event and ballpark from
 * intent extras. It resolves the venue either from coordinates passed in the intent or through a
 * MapFragment callback that sets address and selectedVenue. Confirming calls performCheckin, which
 * snapshots the seat fields on the UI thread and submits checkinRunnable to BackgroundExecutor.
 * That runnable builds the query in buildCheckinParams, checks the status code, records the
 * check-in and queues any uploaded photo, while failures pass through handleCheckinResponse and
 * handleCheckinError, which post their UI work to handler. The photo fields it reads are filled by
 * the gallery or camera result, the editor result and then a JournalUploadTask callback.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.di.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckInGameData;
import com.brivovex.mobile.android.ballpark.data.CheckInVenue;
import com.brivovex.mobile.android.ballpark.data.CheckinData;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;
import com.brivovex.mobile.android.ballpark.data.PendingPhotos;
import com.brivovex.mobile.android.ballpark.fragments.PickPhotoFragment;
import com.brivovex.mobile.android.ballpark.journal.JournalUploadTask;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.onboard.activities.OnBoardActivity;
import com.brivovex.mobile.android.ballpark.photos.PhotoFiles;
import com.brivovex.mobile.android.ballpark.photos.edit.activities.EditPhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoSource;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.LoadingViewHolder;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.LoadingViewHolderImpl;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.VenueFinder;
import com.brivovex.mobile.android.ballpark.views.BallparkCheckinTeamsView;
import com.brivovex.mobile.android.ballpark.views.CircleView;
import com.brivovex.mobile.android.ballpark.views.MapFragment;
import com.brivovex.mobile.android.lib.calvetra_services.data.AtBatException;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.InvalidCredentialsException;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.ConnectivityChecker;
import com.facebook.CallbackManager;

import java.io.File;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Checks the user in to a game at a ballpark.
 */
public class BallparkCheckinActivity extends AdWrapperActivity {

    private static final String TAG = "BallparkCheckinActivity";

    /**
     * Copied from gameData by refreshCheckinState; gamePk becomes the eventId parameter in
     * buildCheckinParams.
     */
    String gamePk;
    String venueId;
    /**
     * Created in onCreate on the main thread, so runnables posted from background code (errors,
     * retries, redirects) run on the UI thread.
     */
    Handler handler;
    /**
     * Built once by createErrorDialog; showErrorMessage swaps its message before each show, and
     * onPause dismisses it.
     */
    AlertDialog errorDialog;
    /**
     * Taken from the "selectedCheckInGameData" extra; updateGameTime, refreshCheckinState,
     * createCameraOutputUri and buildCheckinParams read it without a null check, so callers must
     * supply it.
     */
    CheckInGameData gameData;
    /**
     * Same object as this activity; the background runnable and the upload callback use it for
     * PendingPhotos and bitmap decoding.
     */
    Context context;
    /**
     * Receives every activity result first in onActivityResult, so initCallbackManager must have
     * run before any result arrives.
     */
    private CallbackManager callbackManager;

    /**
     * The three seat inputs; performCheckin reads the same views again through findViewById on
     * these IDs.
     */
    @BindView(R.id.sect) EditText _sectionEdit;
    @BindView(R.id.row) EditText _rowEdit;
    @BindView(R.id.seat) EditText _seatEdit;

    /**
     * Shown only when the resolved venue's location type is BALLPARK, since seat details make
     * sense only there.
     */
    @BindView(R.id.BallparkCheckInActivity_seatInfoContainer) ViewGroup _seatInfoContainer;

    @BindView(R.id.teams_view)
    BallparkCheckinTeamsView teamsView;

    @BindView(R.id.game_time) TextView gameTime;
    @BindView(R.id.venue) TextView venue;
    @BindView(R.id.specialevent) TextView specialEvent;
    @BindView(R.id.confirmcheckinbutton) Button _confirmCheckinButton;
    /**
     * Placed into R.id.fragment_map while the location is unknown and removed by the callback from
     * createMapCallback once an address arrives.
     */
    MapFragment mapFragment;
    /**
     * Resolved from the ballpark's team id; its colorCode tints the venue text and confirm button,
     * and its timeZone formats the game time.
     */
    TeamModel team;

    @BindView(R.id.BallparkCheckInActivity_photo_camera) ImageView _photoCamera;
    @BindView(R.id.photo_to_upload) ImageView photo;
    @BindView(R.id.photo_remove_container) ViewGroup photoRemoveContainer;
    @BindView(R.id.photo_remove) ImageView photoRemoveView;
    @BindView(R.id.circle_remove) CircleView circleRemoveView;
    @BindView(R.id.checkinoptionalmessage) EditText _checkinMessage;
    @BindView(R.id.optionalmessagecount) TextView _optionalMessageCount;
    @BindView(R.id.checkin_container) View _checkinContainer;
    @BindView(R.id.BallparkCheckInActivity_photoContainer) View _photoContainer;

    SharedPreferences preferences;

    /**
     * Holds the last non-blank message captured in onPause; enableEditText writes it back only
     * into a disabled message field.
     */
    private String savedMessage;
    /**
     * Keeps the counter beside the message showing how many of 140 characters remain; text past
     * the limit is not cut, the counter just turns red.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For a 150-character message this shows "-10", and the check below colors it red
            // because 140 - 150 is below zero.
            _optionalMessageCount.setText(String.valueOf(140 - s.length()));
            if ((140 - s.length() < 0)) {
                _optionalMessageCount.setTextColor(Color.RED);
            } else {
                _optionalMessageCount.setTextColor(getResources().getColor(R.color.Journal_Stat));
            }
        }

        @Override public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Single listener for the confirm button, which starts the check-in through onConfirmCheckin.
     */
    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            onConfirmCheckin();
        }
    };
    /**
     * One listener shared by four views, told apart by identity: the container and camera icon add
     * a photo, the preview and remove overlay ask to remove it.
     */
    View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v == _photoContainer || v == _photoCamera) {
                onAddPhotoClick();
            } else if (v == photo || v == photoRemoveContainer) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Remove photo?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Clearing photoFileName stops checkinRunnable from queuing a pending
                        // photo and makes openOfferList pass a null "photo_uri".
                        photoFileName = null;
                        photoPath = null;
                        photo.setVisibility(View.GONE);
                        photoRemoveContainer.setVisibility(View.GONE);
                        _photoCamera.setVisibility(View.VISIBLE);
                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
        }
    };

    /**
     * Same object as this activity; used as the context for the dialogs built in the listeners and
     * createErrorDialog.
     */
    Activity activity;
    /**
     * Snapshots taken on the UI thread by performCheckin, so the background request never reads
     * the EditText views.
     */
    String sectionValue;
    String rowValue;
    String seatValue;
    /**
     * Null means a virtual check-in in buildCheckinParams; set in onCreate from passed
     * coordinates, by the map callback, or by the venue chooser result for request code 2.
     */
    CheckInVenue selectedVenue;
    /**
     * Source of the lat and long parameters; a coordinate that is exactly zero is sent as an empty
     * value.
     */
    Address address;

    Future<?> pendingTask;

    /**
     * Runs on a BackgroundExecutor thread, submitted by performCheckin; it reads the snapshot
     * fields and the photo fields set by the upload callback.
     */
    Runnable checkinRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isCheckinSuccess = false;
            CheckinData checkinData = null;
            JSONObject response = null;
            try {
                // A failed request surfaces as an AtBatException with a connection error code and
                // lands in the catch below.
                response = requestCheckinService();
                isCheckinSuccess = isCheckinSuccess(response);
                if (isCheckinSuccess) {
                    checkinData = new CheckinData(response);
                    // The parsed check-in is added to the ballpark manager's journal before any
                    // photo is queued, so the pending photo can carry its check-in id.
                    getBallparkManager().addCheckin(new JournalHomeCheckin(checkinData));
                    // photoFileName is set only when an upload has completed; if the upload is
                    // still running at this point, no pending photo is queued.
                    if (photoFileName != null) {
                        // Links the uploaded file's hash, length and thumbnail to this game and
                        // the new check-in id under a fresh random UUID.
                        PendingPhoto pendingPhoto = new PendingPhoto.Builder()
                                .setUUID(UUID.randomUUID().toString())
                                .setHash(photoHash)
                                .setFileName(photoFileName)
                                .setLength(photoLength)
                                .setThumbnail(photoThumbnail)
                                .setEventId(gameData.getGamePK())
                                .setCheckinId(checkinData.getCheckinId())
                                .setCheckinPhoto(true)
                                .build();
                        PendingPhotos.from(context).addPhoto(pendingPhoto);
                        photoPending = true;
                        // service is optional here; when present it is handed the updated
                        // pending-photo list right away.
                        if(service != null) {
                            service.updatePendingPhotos(PendingPhotos.from(context));
                        }
                    }
                    Timber.d(TAG, "Checkin successful");
                } else {
                    Timber.d(TAG, "Error while checkin");
                    // This throws for every status except "2", which posts a retry and returns
                    // normally; isCheckinSuccess then stays false, so nothing below runs.
                    handleCheckinResponse(response);
                }
            } catch (AtBatException e) {
                Timber.e(TAG, "Error processing flow:", e);
                isCheckinSuccess = false;
                // Re-enables the confirm button and chooses a message or logout based on the error
                // code.
                handleCheckinError(e);
            }

            if (isCheckinSuccess) {
                // A raw-response journal entry is stored only when the selected venue is the
                // game's own venue.
                if (selectedVenue != null && gameData != null && selectedVenue.getId()
                        .equals(gameData.getVenueId())) {
                    String gameId;
                    gameId = gameData.getGamePK();
                    if (gameId == null) {
                        // Events without a game pk fall back to their event id.
                        gameId = gameData.getEventId();
                    }
                    storeCheckinResponse(response, selectedVenue.getId(), gameId,
                            checkinData.getCheckinId());
                }

                Timber.d(TAG, "check in success, now processOtherCheckIn");
                // Starts the offer list with the check-in data and finishes this activity.
                openOfferList(checkinData);
                finish();
            }
        }
    };
    /**
     * Created in onCreate; its debug mode enables the teleport menu.
     */
    ConnectivityChecker connectivityChecker;
    /**
     * Filled by onUploadComplete on the upload thread; photoThumbnail is also treated as a file
     * path and deleted in onDestroy and on a cancelled camera capture.
     */
    String photoHash;
    long photoLength;
    String photoThumbnail;
    String photoFileName;
    String photoPath;
    Ballpark ballpark;
    TicketScheduleEvent scheduleEvent;
    /**
     * Handle for the submitted check-in; onPause and onDestroy cancel it with interruption.
     */
    Future checkinFuture;
    /**
     * Holds the most recent gallery, camera or editor result intent, passed into
     * JournalUploadTask.
     */
    Intent resultIntent;
    /**
     * croppedUri and editedUri point at temp files created in launchPhotoEditor; cameraUri is the
     * original photo, either the camera output or the gallery pick.
     */
    Uri croppedUri;
    Uri editedUri;
    Uri cameraUri;
    /**
     * Posted for unknown errors so the user cannot resubmit.
     */
    private Runnable hideConfirmButton = new Runnable() {
        @Override
        public void run() {
            _confirmCheckinButton.setVisibility(View.GONE);
        }
    };
    Boolean checkinRequested;
    /**
     * Loading overlay shown by performCheckin and hidden by showErrorMessage; the success path
     * leaves it up because the activity finishes.
     */
    LoadingViewHolder loadingViewHolder;
    boolean photoPending;

    /**
     * The teleport menu is inflated only when connectivityChecker reports debug mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (connectivityChecker != null && connectivityChecker.isDebugMode()) {
            getMenuInflater().inflate(R.menu.menu_teleport, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ActionBarMenuItem_teleport) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Stores the ballpark's coordinates as "latitude longitude" in default preferences;
            // for latitude 40.5 and longitude -74.2 the stored value is "40.5 -74.2".
            preferences.edit().putString(getString(R.string.mlbTVMockLocationPrefKey), ballpark
                    .getLatitude() + " " + ballpark.getLongitude()).apply();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the form and shows the map, which stays until the map callback reports an address.
     */
    void showMapFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        _checkinContainer.setVisibility(View.INVISIBLE);
        transaction.replace(R.id.fragment_map, mapFragment);
        transaction.commit();
    }

    /**
     * Requires ballpark to be set; onCreate uses the result's colorCode directly.
     */
    TeamModel findTeam() {
        return getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.check_in_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f); // no shadow
        }
    }

    void updateTeamsView() {
        teamsView.bindScheduleEvent(scheduleEvent);
    }

    /**
     * Must run before any onActivityResult, which forwards to callbackManager unconditionally.
     */
    void initCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Order matters here: initLayout binds the views and creates loadingViewHolder before anything
     * touches them, and the intent extras are read before the methods that depend on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        initCallbackManager();
        context = this;
        connectivityChecker = new ConnectivityChecker(this);
        activity = this;
        gameData = (CheckInGameData) getIntent()
                .getSerializableExtra("selectedCheckInGameData");

        scheduleEvent = (TicketScheduleEvent) getIntent().getSerializableExtra("ticketScheduleEvent");
        ballpark = (Ballpark) getIntent().getSerializableExtra("ballpark");

        // Created on the main thread, so posts from background threads run their view changes on
        // the UI thread.
        handler = new Handler();
        _confirmCheckinButton.setText(LocalizedStrings.get("ballparkCheckInConfirmButtonText"));
        _confirmCheckinButton.setOnClickListener(confirmClickListener);

        _checkinMessage.addTextChangedListener(textWatcher);
        _photoContainer.setOnClickListener(photoClickListener);
        _photoCamera.setOnClickListener(photoClickListener);
        photo.setOnClickListener(photoClickListener);
        ImageLoader.loadRawImage(handler, photoRemoveView, R.raw.checkin_deletephoto);
        photoRemoveContainer.setOnClickListener(photoClickListener);

        // Dark translucent circle drawn behind the remove-photo icon.
        circleRemoveView.setColor(getResources().getColor(R.color.black_opacity_70));
        // Hides an input's hint while it has focus and restores it afterwards
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

            // Hints are remembered per view at the moment it gains focus, so the hint restored on
            // blur is the one it had just before focus.
            Map<View, String> hints = new HashMap<>();

            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    EditText et = (EditText) v;
                    if (hasFocus) {
                        hints.put(et, (String) et.getHint());
                        et.setHint(null);
                    } else {
                        et.setHint(hints.get(et));
                    }
                }
            }
        };
        _seatEdit.setOnFocusChangeListener(focusListener);
        _sectionEdit.setOnFocusChangeListener(focusListener);
        _rowEdit.setOnFocusChangeListener(focusListener);
        _checkinMessage.setOnFocusChangeListener(focusListener);

        mapFragment = new MapFragment();
        mapFragment.setLocationCallback(createMapCallback());
        // Callers that already know the user is within range pass coordinates; missing latitude or
        // longitude default to 0.
        if (getIntent().getBooleanExtra("within_radius", false)) {
            double latitude = getIntent().getDoubleExtra("latitude", 0d);
            double longitude = getIntent().getDoubleExtra("longitude", 0d);
            address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            // Matches the passed coordinates against the ballpark; a null result means no venue
            // matched.
            selectedVenue = VenueFinder.findVenue(getApplicationContext(), address,
                    (Ballpark) getIntent().getSerializableExtra("ballpark"));
            // With no matching venue the map is shown to find the location, as in showMapFragment,
            // with a searching title.
            if (selectedVenue == null) {
                _checkinContainer.setVisibility(View.INVISIBLE);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_map, mapFragment);
                transaction.commit();
                setActionBarTitle((CharSequence) "Finding your location...");
            } else {
                _checkinContainer.setVisibility(View.VISIBLE);
                // Runs the updater at once on this thread, so the seat fields show only for a
                // BALLPARK venue.
                createSeatInfoUpdater(selectedVenue).run();
            }
        } else {
            showMapFragment();
        }

        // Fails early when no user identity is available
        try {
            // On failure handleCheckinError posts the logout redirect, so onCreate still finishes
            // before the activity closes.
            getIdentity();
        } catch (AtBatException e) {
            handleCheckinError(e);
        }
        // Photo controls appear only when AppVersionUtils reports photo upload support.
        if (AppVersionUtils.isPhotoUploadSupported(this)) {
            _photoContainer.setVisibility(View.VISIBLE);
        } else {
            _photoContainer.setVisibility(View.GONE);
        }
        updateTeamsView();

        venue.setText(ballpark.getName().toUpperCase());
        // Finding team
        team = findTeam();
        loadingViewHolder.setColor(Color.WHITE);

        setupActionBar();

        // Color.parseColor needs a string such as "#RRGGBB" or "#AARRGGBB"; this color tints the
        // venue name and the confirm button below.
        int color = Color.parseColor(team.colorCode);
        // Non-game events hide the teams view and show the event description instead; games hide
        // the description.
        if (gameData != null && !gameData.isGame()) {
            teamsView.setVisibility(View.GONE);
            specialEvent.setText(gameData.getDescr());
        } else {
            specialEvent.setVisibility(View.GONE);
        }
        updateGameTime();
        venue.setTextColor(color);
        createErrorDialog();
        // Copies gamePk and venueId from gameData; gamePk must be set before performCheckin builds
        // the request.
        refreshCheckinState();
        _confirmCheckinButton.setTextColor(color);
        // mutate gives this button its own drawable, so the color filter does not spread to other
        // views sharing the same background state.
        Drawable drawable = _confirmCheckinButton.getBackground().mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        _confirmCheckinButton.setBackground(drawable);

        // Analytics fire only when both a team code and a game pk exist; getGamePk returns "" when
        // gameData is null.
        if (team != null && !TextUtils.isEmpty(team.teamCode) && !TextUtils.isEmpty(getGamePk())) {
            analytics().trackState(team.teamCode.toUpperCase(), getGamePk(), "Check In Form");
        }

        // Posting the focus request puts it after the current setup pass, so the seat field gets
        // initial focus once layout is done.
        handler.post(new Runnable() {
            @Override public void run() {
                _seatEdit.requestFocus();
            }
        });
    }

    /**
     * setContentView must precede both findViewById and ButterKnife.bind; the window is told to
     * keep the keyboard hidden at start.
     */
    void initLayout() {
        setContentView(R.layout.activity_ballparkcheckin_alternate);
        loadingViewHolder = new LoadingViewHolderImpl(findViewById(R.id.loading));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
    }

    /**
     * Chooses among three patterns: non-game events and normal games show weekday, short month,
     * day, a bullet and the time with a zone abbreviation, while TBD games show the literal "TBD"
     * instead of a time. Any exception, such as a null field or a failed cast, is logged and the
     * text is left unchanged.
     */
    private void updateGameTime() {
        try {
            Calendar gameTimeCalendar = scheduleEvent.getGameTimeLocalDateTime()
                    .toCalendar((Locale) null);
            String dateString;
            if (!gameData.isGame()) {
                SimpleDateFormat dateFormat =
                        new SimpleDateFormat("EEEE, MMM d '\u2022' h:mm a", Locale.US);
                // The formatter uses the team's time zone, while the appended abbreviation comes
                // from the calendar's own zone.
                dateFormat.setTimeZone(team.timeZone);
                dateString = dateFormat.format(gameTimeCalendar.getTime())
                        + " " + DateFormats.getTimeZoneAbbreviation(gameTimeCalendar);
            } else if (((TicketScheduleGame) scheduleEvent).isTbd()) {
                SimpleDateFormat dateFormat =
                        new SimpleDateFormat("EEEE, MMM d '\u2022 TBD'", Locale.US);
                dateFormat.setTimeZone(team.timeZone);
                dateString = dateFormat.format(gameTimeCalendar.getTime());
            } else {
                SimpleDateFormat dateFormat =
                        new SimpleDateFormat("EEEE, MMM d '\u2022' h:mm a", Locale.US);
                dateFormat.setTimeZone(team.timeZone);
                dateString = dateFormat.format(gameTimeCalendar.getTime())
                        + " " + DateFormats.getTimeZoneAbbreviation(gameTimeCalendar);
            }
            gameTime.setText(dateString);
        } catch (Exception e) {
            Timber.e(TAG, "Exception when creating date", e);
        }
    }

    /**
     * Result arrives as request code 100, which onActivityResult sends on to the photo editor.
     */
    void openGallery() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent
                        .createChooser(photoPickerIntent, getString(R.string.chooser_title_select_picture)),
                100);
        analytics().trackChoosePhoto();
    }

    /**
     * With permission held the camera opens; otherwise PermissionsActivity runs and its result
     * returns as request code 44.
     */
    private void ensureCameraPermission() {
        if (PermissionHelper.getInstance().hasPermissions(this, PermissionHelper.PHOTO_PERMISSIONS)) {
            launchCamera();
        } else {
            PermissionsActivity.startForResult(this, 44, PermissionHelper.PHOTO_PERMISSIONS);
        }
    }

    /**
     * The camera writes the full image to cameraUri, and the result returns as request code 101.
     */
    void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraUri = createCameraOutputUri();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(takePictureIntent, 101);
        analytics().trackTakePhoto();
    }

    Uri createCameraOutputUri() {
        return PhotoFiles.createPhotoUri(gameData.getGamePK(), this);
    }

    /**
     * Does nothing without cameraUri; otherwise it creates two temp files for the editor's cropped
     * and edited output and starts it with request code 102. Any failure is logged and the editor
     * is not opened.
     */
    private void launchPhotoEditor() {
        if (cameraUri != null) {
            try {
                File croppedFile = JournalUploadTask.createTempFile(this, "cropped_file_");
                croppedUri = Uri.fromFile(croppedFile);
                File editedFile = JournalUploadTask.createTempFile(this, "edited_file_");
                editedUri = Uri.fromFile(editedFile);

                EditPhotoInfo editPhotoInfo = new EditPhotoInfo();
                editPhotoInfo.setEditPhotoSource(PhotoSource.CHECKIN).setOriginalPhotoUri(cameraUri).setEditPhotoUri(editedUri)
                        .setCroppedPhotoUri(croppedUri).setCheckInGameData(gameData)
                        .setCheckinId(gameData.getCheckinId()).setEventId(gameData.getEventId());
                Intent intent = EditPhotoActivity.createIntent(this, ballpark, editPhotoInfo);
                startActivityForResult(intent, 102);
            } catch (Exception e) {
                Timber.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * On an address fix it stores the address, looks up the venue (null means virtual check-in),
     * removes the map and shows the form.
     */
    private MapFragment.LocationCallback createMapCallback() {
        return new MapFragment.LocationCallback() {
            @Override
            public void onAddressFound(Address _address) {
                address = _address;
                CheckInVenue selectedVenue = VenueFinder
                        .findVenue(getApplicationContext(), address,
                                ballpark);
                BallparkCheckinActivity.this.selectedVenue = selectedVenue;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                _checkinContainer.setVisibility(View.VISIBLE);
                transaction.remove(mapFragment);
                transaction.commit();
                setActionBarTitle((CharSequence) "Check In");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message field is refilled from savedMessage only if it is disabled.
        restoreMessage();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Resets checkinRequested and starts the check-in.
     */
    void onConfirmCheckin() {
        if (team != null && !TextUtils.isEmpty(team.teamCode) && !TextUtils.isEmpty(getGamePk())) {
            analytics().trackAction(team.teamCode.toUpperCase(), gameData.getGamePK(), "Check In Form", "Check In Click");
        }
        checkinRequested = false;
        performCheckin();
    }

    void onAddPhotoClick() {
        if (team != null && !TextUtils.isEmpty(team.teamCode) && !TextUtils.isEmpty(getGamePk())) {
            analytics().trackState(team.teamCode.toUpperCase(), getGamePk(), "Add Photo Click");
        }
        showPhotoPicker();
    }

    /**
     * The picker is shown only when photo permissions are held; otherwise PermissionsActivity runs
     * with request code 46, and that result reopens this picker.
     */
    void showPhotoPicker() {
        if (PermissionHelper.getInstance().hasPermissions(this, PermissionHelper.PHOTO_PERMISSIONS)) {
            final PickPhotoFragment photoPicker = new PickPhotoFragment();
            photoPicker.setListener(new PickPhotoFragment.PickPhotoListener() {
                @Override public void onChoosePhoto() {
                    openGallery();
                }

                @Override public void onTakePhoto() {
                    ensureCameraPermission();
                }
            });
            // The dialog fragment is shown through a post, so the show runs after the current
            // callback returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    photoPicker.show(getSupportFragmentManager(), "photo");
                }
            });
        } else {
            PermissionsActivity.startForResult(this, 46, PermissionHelper.PHOTO_PERMISSIONS);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent; the fields read in onCreate
        // are not reloaded.
        setIntent(intent);
        restoreMessage();
    }

    /**
     * Re-enables the confirm button and copies the game pk and venue id used by the request.
     */
    void refreshCheckinState() {
        _confirmCheckinButton.setEnabled(true);
        gamePk = gameData.getGamePK();
        venueId = gameData.getVenueId();

    }

    /**
     * For a non-null venue it shows the seat fields only for BALLPARK; for a null venue it only
     * logs the address state.
     */
    private Runnable createSeatInfoUpdater(final CheckInVenue venue) {
        return new Runnable() {
            @Override
            public void run() {
                if (venue != null) {
                    if (venue.getLocationType() == CheckInVenue.LocationType.BALLPARK) {
                        _seatInfoContainer.setVisibility(View.VISIBLE);
                    } else {
                        _seatInfoContainer.setVisibility(View.GONE);
                    }
                } else {
                    if (address != null) {
                        Timber.d(TAG, "Address::" + address.getLatitude());
                    } else {
                        Timber.d(TAG, "Address:: is NULL");
                    }
                }
            }
        };
    }

    /**
     * Called from the confirm button, from request code 1 and from the code "2" retry. It disables
     * the button against double submission; only handleCheckinError re-enables it. The seat text
     * is snapshotted here because the background runnable must not read views.
     */
    void performCheckin() {
        _confirmCheckinButton.setEnabled(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The overlay is shown through a post, so it also works when called from a posted
                // retry.
                loadingViewHolder.itemView.setVisibility(View.VISIBLE);
            }
        });
        final EditText input = (EditText) findViewById(R.id.sect);
        sectionValue = input.getText().toString();

        EditText rowInput = (EditText) findViewById(R.id.row);
        rowValue = rowInput.getText().toString();

        EditText seatInput = (EditText) findViewById(R.id.seat);
        seatValue = seatInput.getText().toString();

        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        // Each call submits a new task; the handle is kept so onPause and onDestroy can cancel it.
        checkinFuture = BackgroundExecutor.getInstance().submit(checkinRunnable);
    }

    /**
     * Adds a second journal entry built from the raw response; any parse or storage exception is
     * only logged. Only response is used from the arguments.
     */
    private void storeCheckinResponse(JSONObject response, String venueId, String gameId,
            String checkinId) {
        try {
            if (response != null) {
                JournalHomeCheckin castCheckIn = new JournalHomeCheckin(response);
                getBallparkManager().addCheckin(castCheckIn);
            }
        } catch (Exception e) {
            Timber.e(TAG,
                    "Exception while storing the response from check in service. Reponse:"
                            + response, e);
        }
    }

    /**
     * getIdentity runs before the try, so a NOT_LOGGED_IN error passes through unchanged. Any
     * exception from the request itself, including a failed cast of the result, is replaced by a
     * connection error whose cause is only logged.
     */
    private JSONObject requestCheckinService() throws AtBatException {
        String extraParams = buildCheckinParams(getIdentity(), address, selectedVenue, sectionValue, rowValue, seatValue,
                gamePk, gameData);
        JSONObject response;
        try {
            response = (JSONObject) RequestFactory.create("bamnetcheckinservice")
                    .withParams(extraParams).execute().getResult();
        } catch (Exception e) {
            Timber.e(TAG, "Error :", e);
            throw new AtBatException(AtBatException.ErrorCode.CHECKIN_SERVICE_CONNECTION_ERROR,
                    "unable to connect to the checkin service");
        }
        return response;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Codes 1, 2, 4 and 5 come from other screens, 44 and 46 from permission requests, and 100,
     * 101 and 102 form the photo pipeline handled after the switch. Codes 100 to 102 have no case,
     * so they pass through the switch untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        callbackManager.onActivityResult(requestCode, resultCode, intent);
        Timber.d(TAG, "inside onActivityResult:" + resultCode + ":requestCode:" + requestCode);
        switch (requestCode) {
            case 1: {
                // A cancelled request code 1 closes the check-in; any other result retries it.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Timber.d(TAG, "inside result cancelled");
                    finish();
                } else {
                    performCheckin();
                }
                break;
            }
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    // The venue chooser returns a serialized venue; a null venue leaves the seat
                    // fields as they were.
                    selectedVenue = (CheckInVenue) intent.getSerializableExtra("selectedVenue");
                    if (selectedVenue != null) {
                        if (selectedVenue.getLocationType() == CheckInVenue.LocationType.BALLPARK) {
                            _seatInfoContainer.setVisibility(View.VISIBLE);

                        } else {
                            _seatInfoContainer.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case 4: {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Timber.d(TAG, "inside result cancelled");
                    finish();
                }
                break;
            }
            // Looks up the picked image's id and file path in MediaStore and shows a micro
            // thumbnail on the camera icon.
            case 5:
                if (resultCode == RESULT_OK) {
                    Uri selectedImageUri = intent.getData();
                    String[] filePathColumn = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    if (cursor.getCount() != 0) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        int columnPathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (cursor.moveToNext()) {
                            long id = cursor.getLong(columnIndex);
                            Bitmap bitmap = MediaStore.Images.Thumbnails
                                    .getThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                            _photoCamera.setImageBitmap(bitmap);
                            photoPath = cursor.getString(columnPathIndex);
                        }
                        cursor.close();
                    }
                }
                break;
            case 44:
                if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled permission result calls ensureCameraPermission again, which
                    // opens the camera if permission is now held or asks again; any other result
                    // shows a warning toast.
                    ensureCameraPermission();
                } else {
                    Toast.makeText(this, LocalizedStrings.get("permission_warning_camera"), Toast.LENGTH_LONG).show();
                }
                break;
            case 46:
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Same pattern as code 44, reopening the photo picker instead of the camera.
                    showPhotoPicker();
                } else {
                    Toast.makeText(this, LocalizedStrings.get("permission_warning_camera"), Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Gallery and camera results both lead to the editor; a gallery pick's data URI becomes
        // cameraUri so the editor treats it as the original.
        if (requestCode == 100 || requestCode == 101) {
            if (resultCode == RESULT_OK) {
                resultIntent = intent;
                if (requestCode == 100) {
                    cameraUri = intent.getData();
                }
                launchPhotoEditor();
            }
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            resultIntent = intent;
            // When the user kept the original photo, the original URI is uploaded instead of the
            // edited file.
            boolean revert = intent.getBooleanExtra("use_original_photo", false);
            if (revert) {
                editedUri = cameraUri;
            }
            // The upload runs on BackgroundExecutor; onUploadComplete stores the file details that
            // checkinRunnable later reads, decodes a 100 by 100 preview off the UI thread and
            // swaps the views on the UI thread.
            JournalUploadTask uploader = new JournalUploadTask(resultIntent, this, gameData.getGamePK(), editedUri) {

                @Override protected void onUploadComplete(String hash, final String fileName,
                        long length, String thumbnail) {
                    photoHash = hash;
                    photoLength = length;
                    photoThumbnail = thumbnail;
                    photoFileName = fileName;
                    final Bitmap bitmap = BitmapLoader.decodeScaled(context, 100, 100,
                            Uri.parse(fileName));
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            _photoCamera.setVisibility(View.GONE);
                            photoRemoveContainer.setVisibility(View.VISIBLE);
                            photo.setVisibility(View.VISIBLE);
                            photo.setImageBitmap(bitmap);
                        }
                    });

                }
            };
            BackgroundExecutor.getInstance().submit(uploader);
        }

        if (requestCode == 101 && resultCode == RESULT_CANCELED) {
            // A cancelled camera capture deletes the file named by photoThumbnail when a camera
            // URI and a thumbnail from an earlier upload both exist.
            if (cameraUri != null && photoThumbnail != null) {
                File f = new File(photoThumbnail);
                f.delete();
            }
        }

        // Runs after every result, so a disabled message field is restored however the other
        // screen ended.
        restoreMessage();
    }

    /**
     * Any caller gets a NOT_LOGGED_IN AtBatException when the session manager has no identity.
     */
    AccountInfo getIdentity() throws AtBatException {
        AccountInfo identity = SessionManager.getInstance().getIdentity((AccountSession) null);
        if (identity == null) {
            throw new AtBatException(AtBatException.ErrorCode.NOT_LOGGED_IN,
                    "No user identity available.");
        }
        return identity;
    }

    /**
     * Builds the form-encoded query for the check-in service: identity and fingerprint, event id,
     * coordinates, optional message, then the check-in type and venue details. With no venue it is
     * a virtual check-in. Any exception, including a null identity field, is rethrown unchecked as
     * RuntimeException. URLEncoder turns spaces into "+", so a section "A 1" is sent as "A+1".
     */
    private String buildCheckinParams(AccountInfo identity, Address address,
            CheckInVenue location, String sectionValue, String rowValue, String seatValue,
            String gamePk, CheckInGameData gameData) {

        String lat;
        String lon;

        try {
            String encodedidentityPoint = URLEncoder.encode(identity.getIdentityPoint(), "utf-8");
            String encodedfingerprint = URLEncoder.encode(identity.getFingerprint(), "utf-8");
            String encodedgamePk;
            // Non-game events send the event prefix joined to the pk; an empty or null pk sends an
            // empty eventId in both branches.
            if (!gameData.isGame()) {
                if (!TextUtils.isEmpty(gamePk)) {
                    encodedgamePk = URLEncoder.encode(AppVersionUtils.getEventPrefix() + gamePk, "utf-8");
                } else {
                    encodedgamePk = URLEncoder.encode("", "utf-8");
                }
            } else {
                encodedgamePk = URLEncoder.encode((gamePk == null ? "" : gamePk), "utf-8");
            }
            // A latitude of 40.75 is sent as "40.75", while 0.0 or a null address sends an empty
            // value; longitude works the same way.
            lat = address != null && address.getLatitude() != 0 ?
                    Double.toString(address.getLatitude()) :
                    "";
            lon = address != null && address.getLongitude() != 0 ?
                    Double.toString(address.getLongitude()) :
                    "";

            // MessageFormat treats single quotes specially, so the template must stay free of them
            // for the placeholders to be filled.
            StringBuilder populatedPart = new StringBuilder(MessageFormat.format(
                    "platform=android&identityPoint={0}&fingerprint={1}&eventId={2}&lat={3}&long={4}&contentType=application/json&apikey=YOUR_API_KEY",
                    encodedidentityPoint, encodedfingerprint, encodedgamePk, lat, lon));

            // The message is added only when non-empty and is sent in full, even past the
            // 140-character counter.
            if (!TextUtils.isEmpty(_checkinMessage.getText())) {
                String encodedtext = MessageFormat.format("&userCheckinText={0}",
                        URLEncoder.encode(_checkinMessage.getText().toString(), "utf-8"));
                populatedPart.append(encodedtext);
            }

            if (location == null) {
                populatedPart.append("&checkinType=virtual");
            } else {

                // Row and seat are gated on sectionValue rather than their own values;
                // performCheckin sets all three from toString, so none is null when this runs.
                String encodedsection = URLEncoder.encode(
                        (sectionValue != null ? sectionValue : ""),
                        "utf-8");
                String encodedrow = URLEncoder.encode(
                        (sectionValue == null ? "" : rowValue),
                        "utf-8");
                String encodedseat = URLEncoder.encode(
                        (sectionValue == null ? "" : seatValue),
                        "utf-8");

                String seatinformation =
                        MessageFormat.format("&section={0}&row={1}&seat={2}", encodedsection,
                                encodedrow, encodedseat);
                populatedPart.append(seatinformation);

                switch (location.getLocationType()) {
                    case BALLPARK:
                        Timber.d(TAG, "Ballpark Checkin");

                        // A ballpark that is not the game's venue falls back to a virtual
                        // check-in; a match sends the official flags, the game type and the venue
                        // id and name.
                        if (!location.getId().equals(gameData.getVenueId())) {
                            Timber.d(TAG, "Virtual Checkin , rare case ");
                            populatedPart.append("&checkinType=virtual");
                        } else {
                            populatedPart.append("&venueType=MLB");
                            populatedPart.append("&checkinType=mlb");
                            populatedPart.append("&official=true");
                            populatedPart.append("&eventType=" + gameData.getGameType());
                            populatedPart
                                    .append("&venueId=" + URLEncoder.encode(location.getId()));
                            populatedPart
                                    .append("&venueName=" + URLEncoder.encode(location.getName()));
                        }
                        break;
                    case FOURSQUARE:
                        Timber.d(TAG, "Foursquare Checkin");

                        // This type sends the venue's FOURSQUARE id rather than its own id.
                        populatedPart.append("&venueId=" + URLEncoder.encode(location.getFoursquareId(), "utf-8"));
                        populatedPart.append(
                                "&checkinType=foursquare&venueName=" + URLEncoder.encode(location.getName(), "utf-8"));
                        break;
                    case MLBVENUE:
                        Timber.d(TAG, "League sponsored venueCheckin");
                        populatedPart.append("&venueId=" + URLEncoder.encode(location.getId(), "utf-8"));
                        populatedPart.append(
                                "&checkinType=mlb_sponsored&venueName=" + URLEncoder.encode(location.getName(),
                                        "utf-8"));

                        break;
                }
            }
            Timber.d(TAG, "Location type is :" + (location == null ? "null venue" : location.getLocationType()));
            Timber.d(TAG, "populatedPart:" + populatedPart.toString());
            return populatedPart.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Success means status.code is "0"; a missing status or code reads as "" and fails, and a
     * numeric 0 also passes because optString turns it into text.
     */
    private boolean isCheckinSuccess(JSONObject json) {
        if (json == null) {
            return false;
        }
        JSONObject statusJson = json.optJSONObject("status");
        String code = statusJson != null ? statusJson.optString("code") : "";
        return "0".equals(code);
    }

    /**
     * May run on the background thread, so the button re-enable and all dialogs are posted. Codes
     * without a case, such as INVALID_CREDENTIALS and UNKNOWN_EXCEPTION, show the unknown-error
     * message and hide the confirm button.
     */
    void handleCheckinError(final AtBatException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                _confirmCheckinButton.setEnabled(true);
            }
        });
        switch (e.getErrorType()) {
        case NOT_LOGGED_IN:
            logoutAndRedirect();
            break;
        case CHECKIN_SERVICE_CONNECTION_ERROR:
            showErrorMessage(LocalizedStrings.get("checkinUnableCheckinNoGameServiceError"));
            break;
        case CHECKIN_SERVICE_FAILURE_GAME_NO_GAME_CURRENTLY:
            showErrorMessage(LocalizedStrings.get("checkinUnableCheckinNoGame"));
            break;
        case CHECKIN_SERVICE_FAILURE_IDENTITY_POINT_EXPIRED_OR_NOT_LOGGED_IN:
            logoutAndRedirect();
            break;
        case CHECKIN_SERVICE_FAILURE_IDENTITY_POINT_INVALID:
            logoutAndRedirect();
            break;
        case CHECKIN_SERVICE_FAILURE_LOCATION_NOT_NEAR_VENUE:
            showErrorMessage(LocalizedStrings.get("checkinUnableCheckinNotNearBallpark"));
            break;
        default:
            showErrorMessage(LocalizedStrings.get("checkinUnableCheckinUnknownError"));
            handler.post(hideConfirmButton);
        }
    }

    /**
     * Hides the loading overlay and shows the shared error dialog on the UI thread.
     */
    private void showErrorMessage(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingViewHolder.itemView.setVisibility(View.GONE);
                errorDialog.setMessage(message);
                errorDialog.show();
            }
        });
    }

    /**
     * Maps the service's status code to a failure. A null response counts as a connection error,
     * "1" as an invalid identity point, "3" as not near the venue, "4" as no game now, and any
     * other code as unknown. Code "2" refreshes the identity, posts performCheckin to the UI
     * thread and returns without throwing; the retry runs as a new background task. A failed
     * refresh counts as a connection error.
     */
    private void handleCheckinResponse(JSONObject json) throws AtBatException {
        if (json == null) {
            throw new AtBatException(AtBatException.ErrorCode.CHECKIN_SERVICE_CONNECTION_ERROR,
                    "Null response");
        }
        JSONObject statusJson = json.optJSONObject("status");
        String code = statusJson != null ? statusJson.optString("code") : "";
        Timber.d(TAG, "checkin service response code:" + code);
        if ("1".equals(code)) {
            throw new AtBatException(
                    AtBatException.ErrorCode.CHECKIN_SERVICE_FAILURE_IDENTITY_POINT_INVALID,
                    "Identity point invalid");
        } else if ("2".equals(code)) {
            AccountSession accountSession =
                    SessionManager.getInstance().getIdentity((AccountSession) null).getSession();
            // Only InvalidCredentialsException from the refresh leads to logout. Any other refresh
            // failure is reported as a connection error.
            try {
                if (SessionManager.getInstance().refreshIdentity(accountSession) == null) {
                    Log.d(TAG, "Entity is null");
                    throw new AtBatException(AtBatException.ErrorCode.CHECKIN_SERVICE_CONNECTION_ERROR,
                            "identity refresh returned null");
                } else {
                    Log.d(TAG, "fingerprint expired, retrying");
                    // performCheckin touches views, so the retry is posted to the UI thread; it
                    // starts a fresh background task that uses the refreshed identity.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            performCheckin();
                        }
                    });
                }
            } catch (Exception e) {
                if (e instanceof InvalidCredentialsException) {
                    logoutAndRedirect();
                    throw new AtBatException(AtBatException.ErrorCode.INVALID_CREDENTIALS,
                            "credentials are expired");
                }
                throw new AtBatException(AtBatException.ErrorCode.CHECKIN_SERVICE_CONNECTION_ERROR,
                        "unable to refresh identity");
            }
            // Returning normally leaves isCheckinSuccess false in checkinRunnable, and the confirm
            // button stays disabled until the retry completes or fails.
            return;
        } else if ("3".equals(code)) {
            throw new AtBatException(
                    AtBatException.ErrorCode.CHECKIN_SERVICE_FAILURE_LOCATION_NOT_NEAR_VENUE,
                    "User not near location to check in");
        } else if ("4".equals(code)) {
            throw new AtBatException(
                    AtBatException.ErrorCode.CHECKIN_SERVICE_FAILURE_GAME_NO_GAME_CURRENTLY,
                    "No game currently to check in");
        }
        throw new AtBatException(AtBatException.ErrorCode.UNKNOWN_EXCEPTION, "uknown status");
    }

    /**
     * The redirect intent is built on the calling thread; the toast, the OnBoardActivity launch
     * and finish are posted to the UI thread.
     */
    private void logoutAndRedirect() {
        final Intent intent = new Intent(this.getApplicationContext(), OnBoardActivity.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,
                        "Your account has been logged out due to an expired session.  Please log back in.",
                        Toast.LENGTH_LONG).show();
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Must run before any posted showErrorMessage executes, since that dereferences errorDialog;
     * onCreate builds it after its early identity check, which only posts its work.
     */
    void createErrorDialog() {
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(activity);
        errorDialogBuilder.setTitle("Error");
        errorDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
            }
        });
        errorDialog = errorDialogBuilder.create();
    }



    /**
     * Cancels any running check-in with interruption and deletes the last upload's thumbnail file
     * when a camera URI was also set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkinFuture != null) {
            checkinFuture.cancel(true);
        }

        if (cameraUri != null && photoThumbnail != null) {
            File f = new File(photoThumbnail);
            f.delete();
        }
    }

    /**
     * Stops in-flight work and the dialog when leaving. The message is saved only when it is
     * non-blank, so a blank field keeps the previous savedMessage.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (checkinFuture != null) {
            checkinFuture.cancel(true);
        }
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        if (_checkinMessage != null && _checkinMessage.getText().toString().trim().length() != 0) {
            savedMessage = _checkinMessage.getText().toString();
        }
    }

    /**
     * Called from the background runnable on success. The venue id is added only for a BALLPARK
     * venue that matches the game's venue; any exception there is logged and the offer list still
     * opens.
     */
    public void openOfferList(CheckinData checkinData) {
        final Intent intent = new Intent(BallparkCheckinActivity.this, OfferListActivity.class);
        intent.putExtra("selectedCheckInGameData", gameData);
        intent.putExtra("ballpark", ballpark);
        intent.putExtra("checkinData", checkinData);
        intent.putExtra("isLoggedIn", true);
        intent.putExtra("can_go_back", true);
        intent.putExtra("ticketScheduleEvent", scheduleEvent);
        intent.putExtra("photo_uri", photoFileName);
        intent.putExtra("checkIn_text", _checkinMessage.getText().toString());
        intent.putExtra("showWelcome", true);

        try {
            if (selectedVenue != null && gameData != null && selectedVenue.getLocationType()
                    .equals(CheckInVenue.LocationType.BALLPARK) && selectedVenue.getId()
                    .equals(gameData.getVenueId())) {
                intent.putExtra("ballpark", ballpark);
                intent.putExtra("venueId", selectedVenue.getId());
            }
        } catch (Exception e) {
            Timber.e(TAG, "issue sending venueid", e);
        }

        startActivity(intent);
        finish();
    }

    void restoreMessage() {
        enableEditText(_checkinMessage);
    }

    /**
     * Returns "" rather than null when gameData is missing, so the analytics guards skip tracking.
     */
    String getGamePk() {
        return gameData != null ? gameData.getGamePK() : "";
    }

    /**
     * Only a disabled field is made clickable, focusable and refilled with savedMessage; an
     * enabled field keeps its current text.
     */
    private void enableEditText(EditText et) {
        if (!et.isEnabled()) {
            et.setClickable(true);
            et.setEnabled(true);
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.setText(savedMessage);

        }
    }

    AnalyticsTracker2 analytics() {
        return AnalyticsTracker2.getInstance();
    }

    /**
     * Builds an ActivityComponent on top of the application-wide component and injects this
     * activity with it.
     */
    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }
}
