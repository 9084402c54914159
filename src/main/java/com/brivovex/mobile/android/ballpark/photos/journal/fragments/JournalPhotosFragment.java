/*
 * Shows the journal photos for one event in a four-column grid and a full-screen pager, and lets
 * the user add, edit, pause, resume and delete photos. onViewCreated reads the arguments, builds
 * the grid adapter, loads pending (not yet uploaded) photos and may open the pager at once on a
 * default photo. onResume attaches an upload listener to the background service and reloads both
 * the pending photos and the server list, which a "journal_media" request returns to
 * fetchCallback. Adding a photo passes through permission checks, the camera or a chooser, the
 * photo editor and an upload task before the new photo is stored as pending and handed to the
 * service. The two adapters, the photos list, the image Uris and the main-thread handler are
 * shared across these steps, and every change to view visibility is posted to that handler.
 */
package com.brivovex.mobile.android.ballpark.photos.journal.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.PermissionsActivity;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.data.JournalPhotoThumbnail;
import com.brivovex.mobile.android.ballpark.data.JournalPhotos;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;
import com.brivovex.mobile.android.ballpark.data.PendingPhotos;
import com.brivovex.mobile.android.ballpark.fragments.BaseBallparkFragment;
import com.brivovex.mobile.android.ballpark.fragments.PickPhotoFragment;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponentBuilder;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.journal.JournalUploadTask;
import com.brivovex.mobile.android.ballpark.photos.PhotoFiles;
import com.brivovex.mobile.android.ballpark.photos.edit.activities.EditPhotoActivity;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.EditSaveShareItem;
import com.brivovex.mobile.android.ballpark.photos.models.PhotoSource;
import com.brivovex.mobile.android.ballpark.service.BallparkService;
import com.brivovex.mobile.android.ballpark.service.PhotoUploader;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Displays the photos of a {@link JournalHomeCheckin} in a grid and in a full-screen pager.
 */
public class JournalPhotosFragment extends BaseBallparkFragment implements BackHandler {
    /**
     * Uploaded photos, filled from a passed check-in in readArguments or replaced by
     * onPhotosLoaded after a fetch; grid and pager order comes from the adapter, with pending
     * photos ahead of these.
     */
    List<JournalPhoto> photos = new ArrayList<>();
    /**
     * Last result intent from the camera, chooser or editor, handed to JournalUploadTask when the
     * edited photo is uploaded.
     */
    protected Intent resultIntent;
    /**
     * cameraImageUri is the source image: the camera output file or the chosen content Uri.
     * cropUri and editUri are the files created for the editor, and editUri is pointed back at the
     * source when the editor reports that the original should be used.
     */
    protected Uri cropUri, editUri, cameraImageUri;
    JournalPhotosAdapter photosAdapter;
    boolean useOriginalPhoto = false;
    JournalPagerAdapter pagerAdapter;
    /**
     * Set to true once photos come from a passed check-in or a fetch response has been parsed.
     */
    boolean photosLoaded = false;
    ViewPager viewPager;
    private String checkinId, eventId;
    private JournalHomeCheckin checkin;
    private BallparkVenueCompact venue;
    /**
     * When set, the pager opens straight on this photo, and back closes the whole activity instead
     * of returning to the grid.
     */
    private JournalPhoto defaultPhoto;
    private Activity activity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private Toolbar toolbar;
    /**
     * In-flight fetch; cancelled before each new fetch and again in onStop and onDestroy.
     */
    private Future<?> fetchTask;
    private com.brivovex.mobile.android.ballpark.views.guide.Toolbar viewPagerToolbar;
    private View emptyView, errorView, progressView;
    /**
     * In-flight preparation of an edited photo; only one runs at a time because a new upload
     * cancels the previous one.
     */
    Future<?> uploadTask;
    /**
     * Non-null only while this fragment holds its own binding, made in onResume when no service
     * instance exists yet; onPause unbinds it and clears it.
     */
    ServiceConnection serviceConnection;
    private ViewGroup photoCountContainer;
    private TextView photoCountText;
    private final String logTag = JournalPhotosFragment.class.getSimpleName();
    /**
     * Main-looper handler that moves view and adapter updates out of the network, upload and
     * background-task callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Opens the pager on the given photo and resolves the venue from the ballpark id; no check-in
     * id or event id is stored, so both stay null in readArguments.
     */
    public static JournalPhotosFragment newInstance(JournalPhoto journalPhoto, String ballparkId, String venue) {
        Bundle args = new Bundle();
        args.putSerializable("extras_journal_photo_default", journalPhoto);
        args.putString("extras_ballpark_id", ballparkId);
        args.putString("extras_journal_home_checkin_venue", venue);

        JournalPhotosFragment fragment = new JournalPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static JournalPhotosFragment newInstance(JournalPhoto journalPhoto, String venue) {
        Bundle args = new Bundle();
        args.putSerializable("photo", journalPhoto);
        args.putString("extras_journal_home_checkin_venue", venue);

        JournalPhotosFragment fragment = new JournalPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full form; the photo is optional, and when it is null the screen opens on the grid instead
     * of the pager.
     */
    public static JournalPhotosFragment newInstance(JournalPhoto journalPhoto, String ballparkId, String checkinId, String eventId, String venue) {
        Bundle args = new Bundle();
        if (journalPhoto != null) {
            args.putSerializable("extras_journal_photo_default", journalPhoto);
        }
        args.putString("extras_journal_home_checkin_id", checkinId);
        args.putString("extras_journal_event_id", eventId);
        args.putString("extras_ballpark_id", ballparkId);
        args.putString("extras_journal_home_checkin_venue", venue);

        JournalPhotosFragment fragment = new JournalPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing the check-in supplies its ids and photos directly, so the grid has content before
     * the first fetch returns.
     */
    public static JournalPhotosFragment newInstance(JournalHomeCheckin journalHomeCheckin, String venue) {
        Bundle args = new Bundle();
        args.putSerializable("extras_journal_home_checkin", journalHomeCheckin);
        args.putString("extras_journal_home_checkin_venue", venue);

        JournalPhotosFragment fragment = new JournalPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for calls that need a context during setup, such as the grid layout manager, the
        // refresh colors and creating editor files.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * The layout and the ids below are hooks a subclass can override; whatever layout it returns
     * must contain every one of these ids, because the setup code uses the views without null
     * checks.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_journal_photos_alternate;
    }

    protected int getPagerId() {
        return R.id.pager;
    }

    protected int getPagerToolbarId() {
        return R.id.viewpager_toolbar;
    }

    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    protected int getToolbarId() {
        return R.id.toolbar;
    }

    protected int getSwipeRefreshLayoutId() {
        return R.id.swipe_refresh_layout;
    }

    @Override
    protected int getProgressViewId() {
        return R.id.progress;
    }

    @Override
    protected int getRetryViewId() {
        return R.id.error_view;
    }

    @Override
    protected int getEmptyViewId() {
        return android.R.id.empty;
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order here matters: readArguments must fill photos, checkin and checkinId before
        // setupRecyclerView builds the adapter from them. Pending photos must be loaded before
        // setupViewPager, because showDefaultPhoto searches them.
        super.onViewCreated(view, savedInstanceState);

        toolbar = (Toolbar) view.findViewById(getToolbarId());
        recyclerView = (RecyclerView) view.findViewById(getRecyclerViewId());
        emptyView = view.findViewById(getEmptyViewId());
        ((TextView)emptyView).setText(R.string.message_no_photos_uploaded);
        errorView = view.findViewById(getRetryViewId());
        progressView = view.findViewById(getProgressViewId());

        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the error view retries the server fetch only.
                    refresh();
                }
            });
        }

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        viewPager = (ViewPager) view.findViewById(getPagerId());
        viewPagerToolbar = (com.brivovex.mobile.android.ballpark.views.guide.Toolbar) view.findViewById(getPagerToolbarId());
        photoCountContainer = (ViewGroup) view.findViewById(R.id.num_photos_container);
        photoCountText = (TextView) view.findViewById(R.id.num_photos_textview);

        // Arguments take precedence; saved state is read only when the fragment has no arguments.
        if(getArguments() != null) {
            readArguments(getArguments());
        }
        else if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        }

        setupSwipeRefresh();
        setupRecyclerView();

        photosAdapter.loadPendingPhotos(getActivity());
        setupViewPager();
        setupToolbars();

    }

    /**
     * With a check-in object, its ids and photos are used and photosLoaded is set. Without one,
     * only the two ids are read from their own keys, and photos keeps whatever it already holds.
     * The venue is looked up only for a non-empty ballpark id; otherwise it stays null, and
     * uploads fall back to the check-in's venue id.
     */
    private void readArguments(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            defaultPhoto = (JournalPhoto) savedInstanceState.getSerializable("extras_journal_photo_default");
            checkin = (JournalHomeCheckin) savedInstanceState.get("extras_journal_home_checkin");
            final String ballparkId = savedInstanceState.getString("extras_ballpark_id");
            if(!TextUtils.isEmpty(ballparkId)) {
                venue = BallparkLookup.getInstance().findVenue(ballparkId);
            }
            if (checkin == null) {
                checkinId = savedInstanceState.getString("extras_journal_home_checkin_id");
                eventId = savedInstanceState.getString("extras_journal_event_id");
            } else {
                checkinId = checkin.getCheckinId();
                eventId = checkin.getEventId();
                photos = checkin.getPhotos().getPhotos();
                photosLoaded = true;
            }
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // Adds the R.dimen.rule size on all four sides of every cell, so two neighbouring cells
        // end up twice that distance apart.
        final SpacingDecoration spacingDecoration = new SpacingDecoration(activity, R.dimen.rule);
        recyclerView.addItemDecoration(spacingDecoration);
        photosAdapter = new JournalPhotosAdapter(getActivity(), photos, checkin, checkinId, photoClickListener, pauseToggleListener);
        recyclerView.setAdapter(photosAdapter);
    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh starts disabled, so this listener fires only after the layout is
        // enabled.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, android.R.color.holo_blue_light),
                ContextCompat.getColor(activity, R.color.black),
                ContextCompat.getColor(activity, android.R.color.holo_blue_light));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void setupViewPager() {
        // The pager and its photo counter start hidden on black backgrounds; showPhotoPager
        // reveals them, and the page-change callbacks below do nothing.
        photoCountContainer.setVisibility(View.GONE);
        photoCountContainer.setBackgroundColor(Color.BLACK);
        viewPager.setVisibility(View.GONE);
        viewPager.setBackgroundColor(Color.BLACK);
        // The dimension is converted to whole pixels by truncation, for example 12.7 becomes 12.
        final int pageMargin = (int) getResources().getDimension(R.dimen.Journal_Paging_Photo_Margin);
        viewPager.setPageMargin(pageMargin);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Runs last so that a default photo opens the pager as soon as the view is built.
        showDefaultPhoto();
    }

    /**
     * Sets up two toolbars: the action-bar toolbar used in grid mode and the custom black toolbar
     * used in pager mode. showPhotoPager and hidePhotoPager swap which one is visible.
     */
    private void setupToolbars() {
        toolbar.setTitle(R.string.journal_photos_toolbar_title);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable backArrow = ContextCompat.getDrawable(this.activity, R.drawable.ic_arrow_back_redesign);
            activity.getSupportActionBar().setHomeAsUpIndicator(backArrow);
        }

        viewPagerToolbar.setVisibility(View.GONE);

        viewPagerToolbar.setArrowVisibility(View.GONE);
        viewPagerToolbar.setBackgroundColor(Color.BLACK);
        viewPagerToolbar.setBackButtonVisibility(View.VISIBLE);
        viewPagerToolbar.setBackButtonTintColor(Color.WHITE);

        viewPagerToolbar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back button goes through onBack first, and the activity's own back runs only
                // when onBack returns false, which means the pager was already hidden and there is
                // no default photo.
                if (!onBack()) {
                    getActivity().onBackPressed();
                }

            }
        });


        // Prepare the menu items
        List<com.brivovex.mobile.android.ballpark.views.guide.Toolbar.MenuItem2> menuItems = Arrays.asList
                (
                        new com.brivovex.mobile.android.ballpark.views.guide.Toolbar.MenuItem2()
                                .setLabel("Delete")
                                .setIcon(ImageLoader.getTintedRawDrawable(R.raw.ic_delete, Color.WHITE))
                );


        // The Delete entry is the only item, and the listener below ignores which item was
        // clicked, so any click asks to delete the current page.
        viewPagerToolbar.setMenuItems(menuItems);
        viewPagerToolbar.setMenuItemListener(new com.brivovex.mobile.android.ballpark.views.guide.Toolbar.MenuItemListener() {
            @Override
            public void onMenuItemClick(com.brivovex.mobile.android.ballpark.views.guide.Toolbar.MenuItem2 menuItem) {
                confirmDelete();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_photos provides the add-photo item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_photos, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items are not consumed here; the result always comes from super.
        if (item.getItemId() == R.id.menu_add_photo) {
            onAddPhotoClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBack() {
        // A screen opened on a default photo was opened for that photo alone, so back finishes the
        // activity. Otherwise back closes the pager if it is showing, and returns false from the
        // grid so the caller handles it.
        if(defaultPhoto != null) {
            getActivity().finish();
            return true;
        }
        return hidePhotoPager();
    }

    void onAddPhotoClicked() {
        getUsageTracker().trackAddPhoto();
        pickPhoto();
    }

    void invalidateMenu() {
        // Guarded because it is reached from callbacks that can run after the fragment is
        // detached.
        if (isAdded()) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the service singleton does not exist yet, the fragment binds with BIND_AUTO_CREATE
        // and attaches the listener once connected; otherwise it attaches the listener right away.
        if (BallparkService.getInstance() == null) {
            Intent intent = new Intent(getActivity(), BallparkService.class);
            serviceConnection = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    BallparkService.getInstance().addListener(uploadListener);
                }
            };
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            BallparkService.getInstance().addListener(uploadListener);
        }

        // Each resume refreshes both the locally stored pending photos and the server list.
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinds only a binding this fragment made, and removes the listener so upload callbacks
        // stop reaching a paused screen.
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (BallparkService.getInstance() != null) {
            BallparkService.getInstance().removeListener(uploadListener);
        }
    }

    protected void reloadData() {
        photosAdapter.loadPendingPhotos(getActivity());
        fetchPhotos();
    }

    /**
     * Unlike reloadData, this does not reload the pending photos.
     */
    public void refresh() {
        fetchPhotos();
    }

    private void fetchPhotos() {
        // Any earlier fetch is cancelled before a new one starts.
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
        showProgress();
        try {
            DataRequest request = RequestFactory.create("journal_media");
            // The null is cast to AccountSession to pick that getIdentity overload.
            final ClientIdentity identity = SessionManager.getInstance().getIdentity((AccountSession) null);
            // The list is requested by eventId, sent together with the client identity point and
            // fingerprint; the response goes to fetchCallback.
            request.addParam("identityPoint", identity.getIdentityPoint())
                    .addParam("fingerprint", identity.getFingerprint())
                    .addParam("eventId", eventId)
                    .setCallback(fetchCallback)
                    .prepare();
            fetchTask = request.submit();
        } catch (Exception e) {

            // A request that cannot be built or submitted is logged and handled like a failed fetch.
            Logger.error(logTag, e.getMessage());
            hideProgress();
            // The error view appears only when the grid adapter reports no items, so photos
            // already shown stay visible after a failure.
            if (photosAdapter.getItemCount() == 0) {
                showErrorView();
            }
        }
    }

    /**
     * Hides the spinner on both paths. On a transport error, the error view appears only over an
     * empty grid, but a response that fails to parse always shows the error view.
     */
    private ResponseCallback fetchCallback = new ResponseCallback() {
        @Override
        public void onError(final Exception e, final Map<?, ?> filters) {
            hideProgress();
            if (photosAdapter.getItemCount() == 0) {
                showErrorView();
            }
            Logger.error(logTag, e.getMessage());
        }

        @Override
        public void onSuccess(final Object response, final Map<?, ?> filters) {
            hideProgress();
            Logger.debug(logTag, "FetchJournalPhotos Response Data... " + response.toString());
            JournalPhotos photos = null;
            try {
                // A response that is not a JSONObject throws here and ends in the catch, the same
                // as malformed data.
                photos = new JournalPhotos((JSONObject) response);
                photosLoaded = true;
                onPhotosLoaded(photos.getPhotos());
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
                showErrorView();
            }
        }
    };

    private void onPhotosLoaded(List<JournalPhoto> photos) {
        // The field is replaced and the empty state is checked on the calling thread. The adapter
        // update and the pager reposition are posted, so they run on the main thread with the new
        // list.
        this.photos = photos;
        updateEmptyState();
        handler.post(new Runnable() {
            @Override
            public void run() {
                photosAdapter.setPhotos(getActivity(), JournalPhotosFragment.this.photos);
                showDefaultPhoto();
            }
        });
    }

    void updateEmptyState() {
        // The empty view appears only when there are no uploaded photos and no pending ones.
        if (photos.size() <= 0 && !photosAdapter.hasPendingPhotos()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void showDefaultPhoto() {
        int count = 0;
        // Does nothing unless the fragment is attached and a default photo was given. The pager
        // adapter is rebuilt before the position search so that the search matches the adapter's
        // current contents.
        if(isAdded() && defaultPhoto != null) {
            // Visibility changes are posted, so the adapter setup and setCurrentItem below run
            // before the pager actually appears.
            showPhotoPager();
            setupPagerAdapter();
            // Pending photos come first in the pager, followed by the uploaded ones
            List<PendingPhoto> photosList = photosAdapter.getPendingPhotos();
            // count is the pager index under test. For example, with 2 pending photos and a match
            // at uploaded index 1: the first loop ends with count 2, the second loop raises it to
            // 3 at index 0, then matches, giving setCurrentItem(3). If nothing matches,
            // setCurrentItem is never called here.
            for (int i = 0; i < photosList.size(); i++) {
                final PendingPhoto pendingPhoto = photosList.get(i);
                if (defaultPhoto.getImageUrl().equals(pendingPhoto.getFileNameString())) {
                    viewPager.setCurrentItem(count);
                    break;
                }
                count++;
            }

            for (int i = 0; i < photosAdapter.photos.size(); i++) {
                final JournalPhoto photo = photosAdapter.photos.get(i);
                if (defaultPhoto.getImageUrl().equals(photo.getImageUrl())) {
                    viewPager.setCurrentItem(count);
                    break;
                }
                count++;
            }
            invalidateMenu();
        }
    }

    private void onPendingPhotosLoaded(final PendingPhotos photos) {
        // The adapter gets the new pending list right away; only the redraw is posted to the main
        // thread, and the empty state is checked afterwards against it.
        photosAdapter.setPendingPhotos(photos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                photosAdapter.notifyPhotosChanged();
            }
        });

        updateEmptyState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel(true) also interrupts a running task, so a photo still being prepared when the
        // screen stops may never become a pending photo.
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }

        if (uploadTask != null) {
            uploadTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty set tells the service that no photos of this screen need to be kept.
        final Set<String> visiblePhotos = Collections.emptySet();
        // The cleanup call is skipped when the service is not running; both tasks are cancelled
        // again here.
        final BallparkService service = BallparkService.getInstance();
        if (service != null) {
            service.deletePhotos(visiblePhotos, true);
        }

        if (fetchTask != null) {
            fetchTask.cancel(true);
        }

        if (uploadTask != null) {
            uploadTask.cancel(true);
        }
    }

    void pickPhoto() {
        // Without photo permissions, PermissionsActivity is launched with request code 46, and
        // onActivityResult retries pickPhoto when that request comes back cancelled.
        if (hasPhotoPermissions()) {
            showPickPhotoDialog();
            // Track pick photo
            getUsageTracker().trackAction("Photo Selection Option Menu");
        } else {
            PermissionsActivity.startForResult(getActivity(), 46, PermissionHelper.PHOTO_PERMISSIONS);
        }
    }

    void showPickPhotoDialog() {
        final PickPhotoFragment pickPhotoFragment = new PickPhotoFragment();
        pickPhotoFragment.setListener(new PickPhotoFragment.PickPhotoListener() {
            @Override
            public void onTakePhoto() {
                // The camera path checks permissions again, using request code 44; the gallery
                // path goes straight to the chooser.
                checkPermissionAndTakePhoto(getPhotoFileName());
            }

            @Override
            public void onChoosePhoto() {
                choosePhoto();
            }
        });
        pickPhotoFragment.show(getChildFragmentManager(), "PickPhotoFragment");
    }

    boolean hasPhotoPermissions() {
        final PermissionHelper permissionHelper = PermissionHelper.getInstance();
        return permissionHelper.hasPermissions(getActivity(), PermissionHelper.PHOTO_PERMISSIONS);
    }

    void choosePhoto() {
        // Asks for any image type through a chooser with request code 100; onActivityResult takes
        // the returned data Uri as the source image.
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.chooser_title_select_picture)), 100);

        // Track choose photo
        getUsageTracker().trackChoosePhoto();
    }

    private void checkPermissionAndTakePhoto(final String fileName) {
        if (PermissionHelper.getInstance().hasPermissions(getActivity(), PermissionHelper.PHOTO_PERMISSIONS)) {
            takePhoto(fileName);
        } else {
            PermissionsActivity.startForResult(getActivity(), 44, PermissionHelper.PHOTO_PERMISSIONS);
        }
    }

    void takePhoto(final String fileName) {
        // With EXTRA_OUTPUT the camera writes the full image to the given Uri instead of returning
        // it in the result intent, so the Uri is kept in cameraImageUri for onActivityResult.
        // Request code 101.
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImageUri = createPhotoUri(fileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, 101);

        // Track new photo
        getUsageTracker().trackTakePhoto();
    }

    Uri createPhotoUri(final String fileName) {
        return PhotoFiles.createImageUri(fileName, getActivity());
    }

    protected void launchEditor(final BallparkVenueCompact ballpark, final String oldFileName, final PhotoSource photoSource) {
        // Does nothing without a source image. The crop and edit files are named from oldFileName
        // with "_crop" and "_edit" suffixes, so "journal_photo" gives "journal_photo_crop" and
        // "journal_photo_edit" as the names passed to createImageFile. The event and check-in ids
        // go to the editor, along with the check-in when there is one. The editor answers on
        // request code 102, and a failure to create a file is logged and the editor is not
        // started.
        if (cameraImageUri != null) {
            try {
                cropUri = Uri.fromFile(BitmapLoader.createImageFile(activity, oldFileName + "_crop"));
                editUri = Uri.fromFile(BitmapLoader.createImageFile(activity, oldFileName + "_edit"));


                EditPhotoInfo info = new EditPhotoInfo();
                info.setOriginalPhotoUri(this.cameraImageUri)
                        .setEditPhotoUri(editUri)
                        .setEditPhotoSource(photoSource)
                        .setCroppedPhotoUri(cropUri)
                        .setEventId(eventId)
                        .setCheckinId(checkinId);
                if (checkin != null) {
                    info.setHomeCheckin(checkin);
                }
                startActivityForResult(EditPhotoActivity.createIntent(activity, ballpark, info), 102);

            } catch (Exception ex) {
                Logger.error(logTag, ex.getMessage());
            }
        }
    }

    protected void onEditResult(Intent data) {
        // The result intent must carry extras, because getExtras() is dereferenced directly; a
        // missing share item reaches the upload as null.
        final EditSaveShareItem shareItem = data.getExtras().getParcelable("edit_save_share_item");
        uploadEditedPhoto(shareItem);

    }

    private void uploadEditedPhoto(final EditSaveShareItem shareItem) {

        // Cancels the previous upload so that only the latest edited photo is being prepared.
        if (uploadTask != null) {
            uploadTask.cancel(true);
        }

        // The task reads the image at editUri and reports the prepared file through
        // onPhotoPrepared. That callback builds a pending photo with a fresh random UUID plus the
        // hash, name, length, ids and thumbnail it receives.
        uploadTask = BackgroundExecutor.get().submit(new JournalUploadTask(resultIntent, activity, "jphoto", editUri) {

            @Override
            protected void onPhotoPrepared(final String fileHash, final String fileName, final long length, final String thumbnailLocation) {

                try {
                    final PendingPhoto.Builder builder = new PendingPhoto.Builder()
                            .setUUID(UUID.randomUUID().toString())
                            .setHash(fileHash)
                            .setFileName(fileName)
                            .setLength(length)
                            .setCheckinId(checkinId)
                            .setEventId(eventId)
                            .setThumbnail(thumbnailLocation);

                    // Share flags and comments are copied only when the editor returned a share
                    // item.
                    if (shareItem != null) {
                        builder.setShareOnFacebook(shareItem.isShareOnFacebook())
                                .setShareOnTwitter(shareItem.isShareOnTwitter())
                                .setUserComments(shareItem.getUserComments());
                    }

                    // The venue looked up from the ballpark id wins and also supplies the team id;
                    // otherwise the check-in's venue id is used if it is not empty, and without
                    // either no venue is set.
                    if(venue != null) {
                        builder.setVenueId(venue.getVenueId());
                        builder.setTeamId(venue.getTeamId());
                    } else if (checkin != null && !TextUtils.isEmpty(checkin.getVenueId())) {
                        builder.setVenueId(checkin.getVenueId());
                    }

                    // Saving is posted to the main thread because it updates the adapter and the
                    // empty state.
                    JournalPhotosFragment.this.handler.post(new Runnable() {

                        @Override
                        public void run() {
                            savePendingPhoto(builder);
                        }
                    });
                } catch (Exception ex) {
                }

            }
        });
    }

    void savePendingPhoto(final PendingPhoto.Builder builder) {
        // The photo is stored and shown in the grid before the service is told about it.
        storePendingPhoto(builder);
        startUploadService(builder);
    }

    void startUploadService(final PendingPhoto.Builder builder) {
        final BallparkService uploadService = BallparkService.getInstance();
        // When the service is not running, nothing is sent and the photo stays only in the stored
        // pending list.
        if (uploadService != null) {
            uploadService.refreshPendingPhotos(builder.build());
        }
    }

    void storePendingPhoto(final PendingPhoto.Builder builder) {
        // Reads the current pending list for this activity, appends the new photo and hands the
        // whole list to the adapter.
        final PendingPhotos photos = PendingPhotos.from(getActivity());
        photos.addPhoto(builder.build());
        onPendingPhotosLoaded(photos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 44 is the camera permission, 46 the pick permission, 100 the chooser, 101
        // the camera and 102 the editor. For 44 and 46, RESULT_CANCELED triggers a retry posted to
        // run after this callback returns, and any other result shows the permission warning.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(logTag, "onActivityResult ==RequestCode === " + requestCode);
        if (requestCode == 44) {
            if (resultCode == Activity.RESULT_CANCELED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkPermissionAndTakePhoto(getPhotoFileName());
                    }
                });
            } else {
                View view = getView();
                if (view != null) {
                    Snackbar.make(view, LocalizedStrings.get("permission_warning_camera"), Snackbar.LENGTH_LONG).show();
                }
            }
        }

        if (requestCode == 46) {
            if (resultCode == Activity.RESULT_CANCELED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pickPhoto();
                    }
                });
            } else {
                View view = getView();
                if (view != null) {
                    Snackbar.make(view, LocalizedStrings.get("permission_warning_camera"), Snackbar.LENGTH_LONG).show();
                }
            }
        }

        // On success from the chooser or the camera, the source Uri is set (the chooser's data
        // Uri, or the camera Uri kept by takePhoto) and the editor is opened with the looked-up
        // venue, the fixed file name and the JOURNAL source.
        if ((requestCode == 100 || requestCode == 101) && resultCode == Activity.RESULT_OK) {
            this.resultIntent = data;
            if (requestCode == 100) { // Choose photo intent
                cameraImageUri = data.getData();
            }
            launchEditor(getVenue(), getPhotoFileName(), getPhotoSource());
        }

        // destination after edit
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // When the editor asks for the original photo, editUri is pointed at the source image
            // so that the upload task reads the unedited file.
            this.resultIntent = data;
            useOriginalPhoto = data.getBooleanExtra("use_original_photo", false);
            if (useOriginalPhoto) {
                editUri = cameraImageUri;
            }

            onEditResult(data);
        }

        // Any cancelled result is logged, including the cancelled permission results that were
        // retried above. Only a cancelled camera capture deletes its output file.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 101) {
                deleteCameraImage();
            }
            Logger.error(logTag, "request cancelled");
        }
    }


    private BallparkVenueCompact getVenue() {
        return venue;
    }

    private PhotoSource getPhotoSource() {
        return PhotoSource.JOURNAL;
    }

    private String getPhotoFileName() {
        // Every capture and every pair of editor files derives from this one fixed name.
        return "journal_photo";
    }


    private void deleteCameraImage() {
        // Treats the Uri path as a local file path, then clears the Uri so a later launchEditor
        // does not pick up the deleted file.
        if (cameraImageUri != null) {
            final File clean = new File(cameraImageUri.getPath());
            clean.delete();
            cameraImageUri = null;
        }
    }

    protected void showEmptyView() {
        // These helpers post to the main handler, so the fetch callbacks can call them from any
        // thread. Showing the empty view hides the error view, and showErrorView does the reverse.
        handler.post(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        });
    }

    void hideEmptyView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    protected void showErrorView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    protected void showProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void hideProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
            }
        });
    }

    public boolean hidePhotoPager() {
        // Runs at once instead of being posted, and returns whether the pager was showing, which
        // onBack uses to decide whether it handled back.
        if (viewPager.getVisibility() == View.VISIBLE) {
            viewPager.setVisibility(View.GONE);
            viewPagerToolbar.setVisibility(View.GONE);
            photoCountContainer.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    void showPhotoPager() {
        // The pager and its toolbar replace the main toolbar once the posted change runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setVisibility(View.VISIBLE);
                viewPagerToolbar.setVisibility(View.VISIBLE);
                photoCountContainer.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
            }
        });
    }

    PhotoDeleteCallback deleteCallback = new PhotoDeleteCallback() {
        @Override
        public void deletePhoto(final String photoUrl) {
            if (isAdded()) {
                final Set<String> visiblePhotos = photosAdapter.deletePhoto(getActivity(), photoUrl);

                final BallparkService service = BallparkService.getInstance();
                if (service != null && visiblePhotos != null && !visiblePhotos.isEmpty()) {
                    service.deletePhotos(visiblePhotos, true);
                }

                final int viewPagerPosition = viewPager.getCurrentItem();

                photosAdapter.loadPendingPhotos(getActivity());

                photosAdapter.notifyPhotosChanged();

                setupPagerAdapter();

                if (photosAdapter.getItemCount() >= viewPagerPosition) {
                    viewPager.setCurrentItem(viewPagerPosition);
                } else {
                    viewPager.setCurrentItem(viewPagerPosition - 1);
                }

                // Once the pager has no pages left, it closes back to the grid.
                if (pagerAdapter.getCount() == 0) {
                    hidePhotoPager();
                    invalidateMenu();
                }

                updateEmptyState();
            }

        }
    };

    private void confirmDelete() {

        // The page is captured when the dialog opens, so the photo deleted is the one shown at
        // that moment even if the pager moves later. pagerAdapter exists by then because the pager
        // toolbar is visible only after setupPagerAdapter has run.
        final PagingPhotoFragment pagingFragment = pagerAdapter.currentFragment;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Both buttons share this listener, and only the positive button deletes.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteCallback.deletePhoto(pagingFragment.imageUrl);
                }

            }
        };
        builder.setTitle("Confirm Delete")
                .setMessage("Are you sure you want to delete this photo?")
                .setPositiveButton("Confirm", click)
                .setNegativeButton("Cancel", click);

        builder.create().show();
    }

    View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onPhotoClicked(view);
        }
    };

    void onPhotoClicked(View view) {
        // A grid cell tagged with an Integer position opens the pager at the matching pager
        // position from the adapter; any other tag reloads the data instead. The pager adapter is
        // rebuilt on every click so it reflects the adapter's latest pending and uploaded photos.
        Object tag = view.getTag();
        setupPagerAdapter();
        if (tag instanceof Integer) {
            int position = photosAdapter.getPagerPosition((Integer) tag);
            viewPager.setCurrentItem(position);
            showPhotoPager();
            invalidateMenu();
            getUsageTracker().trackAction("Journal : Photos : View Photo");
        } else {
            reloadData();
        }
    }

    private void setupPagerAdapter() {
        // A new adapter is built on every call; getArguments() must be non-null here, since it is
        // dereferenced to read the venue label.
        pagerAdapter = new JournalPagerAdapter(photosAdapter, photoCountText, getChildFragmentManager(), deleteCallback, checkin);
        pagerAdapter.setVenue(getArguments().getString("extras_journal_home_checkin_venue"));
        viewPager.setAdapter(pagerAdapter);
    }

    private View.OnClickListener pauseToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view must be a JournalPhotoThumbnail tagged with its PendingPhoto. Any
            // status other than PAUSED pauses the upload and a paused one resumes as PENDING, with
            // the thumbnail and grid redrawn either way. Nothing happens when the service is not
            // running.
            JournalPhotoThumbnail thumb = (JournalPhotoThumbnail)v;
            final BallparkService service = BallparkService.getInstance();

            if (service != null) {
                PendingPhoto photo = (PendingPhoto)v.getTag();

                if (service.getPhotoStatus(photo) != PendingPhoto.Status.PAUSED) {
                    service.pausePhoto(photo);
                    photo.update(PendingPhoto.Status.PAUSED);
                    thumb.setData(handler,photo,null);
                } else {
                    service.resumePhoto(photo);
                    photo.update(PendingPhoto.Status.PENDING);
                    thumb.setData(handler,photo,null);
                }

                photosAdapter.notifyPhotosChanged();
            }


        }
    };

    PhotoUploader.PendingPhotoListener uploadListener = new PhotoUploader.PendingPhotoListener() {

        @Override
        public void onUploadStarted(PendingPhoto photo) {

        }

        @Override
        public void onUploadPaused(PendingPhoto photo) {

        }

        @Override
        public void onUploadProgress(PendingPhoto photo, long totalBytes, long bytesRead) {
            // The listener delivers totalBytes before bytesRead, while updateProgress takes
            // bytesRead first, so the arguments are swapped here on purpose.
            photosAdapter.updateProgress(photo, bytesRead, totalBytes);
        }

        @Override
        public void onUploadCancelled(PendingPhoto photo) {

        }

        @Override
        public void onUploadComplete(final PendingPhoto photo, String response) {

            // The adapter update is posted to the main thread; reloadData then reloads pending
            // photos and refetches so the uploaded photo comes back from the server list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    photosAdapter.onPhotoUploaded(photo);
                }
            });
            reloadData();
        }


        @Override
        public void onUploadFailed(final PendingPhoto photo, Exception ex, int statusCode) {

        }

        @Override
        public void onProcessingProgress(PendingPhoto photo, long bytesRead, long totalBytes) {

        }
    };

    /**
     * Gives every cell the same inset on all four sides. For example, a 4 px rule leaves 8 px
     * between neighbours and 4 px at the grid edges.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        SpacingDecoration(final Context context, int resId) {
            // The dimension resource is converted to whole pixels before it is stored.
            this(context.getResources().getDimensionPixelSize(resId));
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(spacing, spacing, spacing, spacing);

        }
    }

    @Override
    protected void injectDaggerComponent() {
        // Builds the fragment component from the application instance and injects this fragment
        // into it.
        FragmentComponentBuilder.builder()
                .appComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }
}
