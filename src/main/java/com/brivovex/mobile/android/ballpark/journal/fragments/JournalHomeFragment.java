/*
 * Runs the journal home screen. Journal stats, check-in history and the user profile are loaded on
 * background threads and handed to a JournalHomeAdapter through uiHandler posts. Cached stats and
 * check-ins are shown first, then replaced when network results arrive, with loading keys 1 for
 * stats and 2 for history. The avatar and background picture can come from Facebook, the gallery
 * or the camera. Request codes 100/200 (background gallery/camera), 400/300 (avatar
 * gallery/camera), 899/999 (permission prompts) and camera code + 1 bring results back through
 * onActivityResult to a confirm dialog, which copies the chosen image into app-private files. The
 * offer list is pushed on the child back stack, and onBackStackChanged keeps the title and up
 * arrow in step with it.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.AddCheckinActivity;
import com.brivovex.mobile.android.ballpark.activities.OfferListActivity;
import com.brivovex.mobile.android.ballpark.activities.PermissionsActivity;
import com.brivovex.mobile.android.ballpark.activities.TransitionGameEventActivity;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckinHistory;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.data.MyJournalHomeStats;
import com.brivovex.mobile.android.ballpark.di.injection.FragmentComponent;
import com.brivovex.mobile.android.ballpark.fragments.OfferListFragment;
import com.brivovex.mobile.android.ballpark.journal.JournalUploadTask;
import com.brivovex.mobile.android.ballpark.journal.activities.JournalStatsHomeActivity;
import com.brivovex.mobile.android.ballpark.journal.adapters.JournalStatsAdapter;
import com.brivovex.mobile.android.ballpark.journal.adapters.JournalHomeAdapter;
import com.brivovex.mobile.android.ballpark.journal.views.JournalActionListener;
import com.brivovex.mobile.android.ballpark.journal.views.JournalAggregateToolbarView;
import com.brivovex.mobile.android.ballpark.journal.views.JournalOffersView;
import com.brivovex.mobile.android.ballpark.journal.views.JournalPhotosView;
import com.brivovex.mobile.android.ballpark.photos.PhotoFiles;
import com.brivovex.mobile.android.ballpark.photos.journal.activities.JournalPhotosActivity;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.viewholders.JournalViewHolder;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.ProfileService;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class JournalHomeFragment extends JournalBaseFragment implements FragmentManager.OnBackStackChangedListener {

    /**
     * Empty marker type over the Graph SDK callback, so graphCallback can be declared with a named
     * type and carry its own helper method.
     */
    public interface GraphCallback extends GraphRequest.Callback {

    }

    private static final String TAG = JournalHomeFragment.class.getSimpleName();

    /**
     * Venue lookup keyed by venue id, rebuilt on each loadStats run from BallparkLookup's venue
     * list; a later venue with the same id replaces an earlier one.
     */
    Map<String, BallparkVenueCompact> venues;

    /**
     * Latest check-in history, set from the network response or, if still null, from the local
     * cache; passed to every adapter refresh.
     */
    JournalHomeCheckinHistory checkinHistory;


    /**
     * Set together with identityInfo when loadProfile succeeds; onResume uses null here to decide
     * whether the profile must be fetched.
     */
    IdentityInfo profile;
    /**
     * Set from the disk cache or the journal_home response; refreshRunnable does nothing while
     * this is null, and openJournalMap reads its check-in list.
     */
    MyJournalHomeStats homeStats;

    /**
     * Size of the view whose background was clicked, recorded by checkinSelectListener and sent to
     * the confirm dialog as width and height; 0 until a background is first chosen.
     */
    int photoWidth, photoHeight;
    /**
     * Image Uri for the confirm dialog: set by takePhoto before the camera starts, or from the
     * returned intent for gallery codes 100 and 400.
     */
    private Uri photoUri;

    /**
     * Futures of the background jobs; each loader calls cancel(true) on its previous future before
     * it submits a new one.
     */
    Future<?> statsTask;
    Future<?> profileTask;
    Future<?> historyTask;
    Future<?> avatarTask;
    Future<?> pendingImport;

    /**
     * Created on the thread that builds the fragment; all adapter and view updates from background
     * jobs are posted through it.
     */
    Handler uiHandler = new Handler();


    /**
     * Retry action for the error and connection dialogs: after dismissing, it restarts the
     * Facebook import only if the avatar or the background source is still set to FACEBOOK, so
     * choosing Facebook and then failing can be retried from the dialog.
     */
    DialogInterface.OnClickListener permissionRetryListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            BallparkLookup.AvatarSource big = getBallparkDb().getAvatarSource();
            BallparkLookup.AvatarSource small = getBallparkDb().getBackgroundSource();
            if (big == BallparkLookup.AvatarSource.FACEBOOK || (small == BallparkLookup.AvatarSource.FACEBOOK)) {
                importFromFacebook();
            }
        }
    };


    /**
     * Receives the Graph "me" response from requestFacebookProfile and downloads the avatar and
     * cover images with Glide, each only if its source is FACEBOOK.
     */
    JournalHomeFragment.GraphCallback graphCallback = new JournalHomeFragment.GraphCallback() {
        public FragmentActivity getHostActivity() {
            return getActivity();
        }


        @Override
        public void onCompleted(GraphResponse response) {
            // A null response or a response with no JSON body shows the generic import error,
            // whose button leads back to permissionRetryListener.
            if (response == null) {
                dialogUtil.showErrorDialog(getHostActivity(), R.string.import_fb_image_generic_error,
                        permissionRetryListener);
                return;
            }


            JSONObject profileObject = response.getJSONObject();
            if (profileObject == null) {
                dialogUtil.showErrorDialog(getHostActivity(), R.string.import_fb_image_generic_error,
                        permissionRetryListener);
                return;
            }

            String id = profileObject.optString("id");
            Timber.d("user idd " + id);
            // May be null when the profile has no cover; the background download below is then
            // skipped.
            JSONObject cover = profileObject.optJSONObject("cover");


            if (getBallparkDb().getAvatarSource() == BallparkLookup.AvatarSource.FACEBOOK) {

                // The avatar is fetched as a 250x250 picture built from the profile id, decoded as
                // a Bitmap rather than shown in a view.
                Glide.with(getHostActivity())
                        .asBitmap()
                        .load("http://graph.facebook.com/v2.3/" + id + "/picture?width=250&height=250")
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                File profileAvatar = BallparkApplication.getInstance()
                                        .getFileStreamPath("journal_profile_avatar.jpg");
                                // The old avatar is removed first, so if the new write fails no
                                // stale avatar is left at that path.
                                profileAvatar.delete();

                                try (FileOutputStream avatarStream = new FileOutputStream(profileAvatar)) {
                                    // Saved as JPEG at quality 100; a write failure is only logged
                                    // and the adapter is refreshed anyway.
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, avatarStream);

                                } catch (Exception e) {
                                    Timber.e("unable to save image", e);

                                }
                                // Rebuilds the adapter so the header reloads the avatar file just
                                // written.
                                homeAdapter.setData(homeStats, stats, venues, profile, checkinHistory);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Timber.e("error loading asset from facebook");
                            }
                        });
            }

            // Cover images come from the "source" URL of the cover object and are written to the
            // background file, journal_profile_image.jpg.
            if (getBallparkDb().getBackgroundSource() == BallparkLookup.AvatarSource.FACEBOOK && cover != null) {


                Glide.with(getHostActivity())
                        .asBitmap()
                        .load(cover.optString("source"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                File profileImage = BallparkApplication.getInstance()
                                        .getFileStreamPath("journal_profile_image.jpg");
                                try (FileOutputStream imageStream = new FileOutputStream(profileImage)) {
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);

                                } catch (Exception e) {
                                    Timber.e("unable to save image", e);
                                }
                                homeAdapter.setData(homeStats, stats, venues, profile, checkinHistory);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Timber.e("error loading asset from facebook");
                            }
                        });
            }
        }
    };


    /**
     * Opens the photo viewer: with a check-in, its id, event id and venue name are passed; without
     * one, an empty check-in id and the photo's own event id are used.
     */
    JournalPhotosView.PhotoListener photosListener = new JournalPhotosView.PhotoListener() {

        @Override
        public void onPhotoClick(JournalPhoto photo, JournalHomeCheckin checkin) {
            Intent intent;
            if (checkin != null) {
                intent = JournalPhotosActivity.createIntent(getActivity(), photo, checkin.getCheckinId(), checkin.getEventId(),
                        checkin.getVenueName());
            } else {
                intent = JournalPhotosActivity.createIntent(getActivity(), photo, "", photo.getEventId());
            }

            startActivity(intent);
        }

        @Override
        public void onHeaderClick() {
            startActivity(JournalPhotosActivity.createIntent(getActivity()));
        }


    };

    private View fab;

    /**
     * Avatar tap from the adapter; goes through the camera-permission check before showing
     * choices.
     */
    View.OnClickListener photoPickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestProfilePicture();
        }
    };

    /**
     * Stats row actions: teams and ballparks open the stats screen on the matching tab, and photos
     * opens the photo list.
     */
    JournalActionListener statsListener = new JournalActionListener() {

        @Override
        public void onTeamsClicked() {
            Intent intent = JournalStatsHomeActivity.createIntent(JournalStatsHomeFragment.StatsTab.TEAMS, null);
            startActivity(intent);
        }


        @Override
        public void onBallparksClicked() {
            Intent intent = JournalStatsHomeActivity.createIntent(JournalStatsHomeFragment.StatsTab.BALLPARKS, null);
            startActivity(intent);
        }

        @Override
        public void onPhotosClicked() {
            startActivity(JournalPhotosActivity.createIntent(getActivity()));
        }
    };


    /**
     * Toolbar actions from the adapter; the team button opens the journal map, and the add button
     * is shared with the fab.
     */
    JournalAggregateToolbarView.ToolbarListener toolbarListener = new JournalAggregateToolbarView.ToolbarListener() {

        @Override
        public void onTeamsClicked() {
            openJournalMap();
        }

        @Override
        public void onAddClicked() {
            openAddCheckin();
        }
    };
    /**
     * Pushes the offer list into fragment_secondary on the child back stack, with breadcrumb title
     * "Offers" in Roboto-Medium; the back-stack change then makes onBackStackChanged show that
     * title.
     */
    JournalOffersView.OffersListener offersListener = new JournalOffersView.OffersListener() {
        @Override
        public void onOffersClicked() {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.addToBackStack(null);
            trans.replace(R.id.fragment_secondary, OfferListFragment.newInstance(null));
            trans.setBreadCrumbTitle(getFormattedText(
                    "Offers",
                    "Roboto-Medium.ttf"));
            trans.commit();
        }
    };


    JournalHomeAdapter homeAdapter;


    /**
     * Created in onCreate; it must exist before importFromFacebook registers its login callback
     * and before onActivityResult forwards results to it.
     */
    private CallbackManager callbackManager;

    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; registered in
     * onAttach and removed in onDetach.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Safeguard against receiving this before the adapter has been created.
                    if (isAdded() && key.equals(getString(R.string.favTeamId)) && homeAdapter != null) {
                        homeAdapter.notifyDataSetChanged();
                    }
                }
            };




    /**
     * Handles the "checkins" request that loadCheckinHistory sends. It closes loading key 2
     * whether the request works or fails, and then refreshes the adapter.
     */
    private ResponseCallback historyCallback = new ResponseCallback() {
        @Override
        public void onError(Exception exception, Map<?, ?> responseHeaders) {
            Timber.e(TAG, exception.getMessage());
            hideLoading(2);
            uiHandler.post(refreshRunnable);
        }

        @Override
        public void onSuccess(Object data, Map<?, ?> responseHeaders) {
            hideLoading(2);
            Timber.d(TAG, "CheckinHistoryResponse Data .... " );
            // The array is read from "response" and, failing that, from "checkins"; if neither is
            // present the current history is left unchanged.
            JSONArray responseRaw = ((JSONObject) data).optJSONArray("response");
            if (responseRaw == null) {
                responseRaw = ((JSONObject) data).optJSONArray("checkins");
            }

            if (responseRaw != null) {
                JournalHomeCheckinHistory history = new JournalHomeCheckinHistory(responseRaw);
                // The parsed history is written to the cache so the next cold load can show it
                // before the network answers.
                BallparkLookup.getInstance().saveCheckinHistory(history);
                checkinHistory = history;
            }
            uiHandler.post(refreshRunnable);
        }
    };

    /**
     * Adapter refresh shared by several paths; it waits until homeStats exists and passes
     * identityInfo as the profile.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

            if (homeStats != null) {
                homeAdapter.setData(homeStats, stats, venues, identityInfo, checkinHistory);
            }

        }
    };

    /**
     * Records the clicked view's size before opening the background picker, so the confirm dialog
     * can crop to that size.
     */
    JournalViewHolder.CheckinSelectListener checkinSelectListener = new JournalViewHolder.CheckinSelectListener() {
        @Override
        public void onBackgroundClicked(View view, int width, int height) {
            photoWidth = width;
            photoHeight = height;
            requestBackgroundPicture();
        }
    };


    CheckinClickHandler checkinClickListener = new CheckinClickHandler() {
        @Override
        public void onCheckinClicked(JournalHomeCheckin checkin) {
            startActivity(TransitionGameEventActivity.createIntent(getActivity(), checkin));
        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab = view.findViewById(R.id.fab);
        // The fab routes through toolbarListener, so it and the toolbar add button both open the
        // add-check-in screen and track it the same way.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarListener.onAddClicked();
            }
        });
    }


    @Override
    protected void refreshData() {
        // Reload of all journal data: history, stats with the loading indicator shown, and the
        // Facebook avatar if it is stale.
        loadCheckinHistory();
        loadStats(true);
        refreshFacebookAvatar();

    }

    // Re-imports the Facebook avatar when the saved copy is more than a day old.
    private void refreshFacebookAvatar() {
        // Cancels the previous avatar check before queuing a new one on the background executor.
        if (avatarTask != null) {
            avatarTask.cancel(true);
        }
        avatarTask = BackgroundExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (getBallparkDb().getAvatarSource() == BallparkLookup.AvatarSource.FACEBOOK) {
                    File file = BallparkApplication.getInstance().getFileStreamPath(
                            "journal_profile_avatar.jpg");
                    if (file != null) {
                        // Age check: calendar holds now minus 24 hours. A file saved 30 hours ago
                        // is older than that, so after() is true and the profile is fetched again.
                        // A missing file reports lastModified 0, which also counts as stale.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.HOUR_OF_DAY, -24);

                        Calendar fileModified = Calendar.getInstance();
                        fileModified.setTimeInMillis(file.lastModified());

                        if (calendar.after(fileModified)) {
                            requestFacebookProfile(AccessToken.getCurrentAccessToken());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }




    /**
     * Item order matters: onProfilePictureOptionSelected maps index 0, 1 and 2 to Facebook, the
     * gallery and the camera.
     */
    void showProfilePictureOptions() {
        String[] items = new String[]{"Import from Facebook", "Choose from Photo Library", "Take Photo"};
        new AlertDialog.Builder(getContext())
                .setTitle("Set a Profile Picture")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onProfilePictureOptionSelected(which);
                    }
                })
                .create()
                .show();
        getUsageTracker().trackProfilePictureOptionsShown();
    }

    void onProfilePictureOptionSelected(int which) {
        switch (which) {
            case 0:
                // The source is set before importing, because graphCallback only downloads the
                // avatar when the avatar source is FACEBOOK.
                getBallparkDb().setAvatarSource(BallparkLookup.AvatarSource.FACEBOOK);
                importFromFacebook();
                getUsageTracker().trackProfilePictureFromFacebook();
                break;
            case 1:
                // Code 400 marks an avatar from the gallery; onActivityResult and showConfirmPhoto
                // key off it.
                pickFromGallery(400);
                getUsageTracker().trackProfilePictureFromLibrary();
                break;
            case 2:
                // Code 300 marks an avatar from the camera; without permission takePhoto asks with
                // 301 instead.
                takePhoto(300);
                getUsageTracker().trackProfilePictureFromCamera();
                break;
            default:
                break;
        }
    }


    /**
     * With camera permission the choice dialog opens now; otherwise the permission screen is
     * started with code 999, and onActivityResult calls this method again when it returns.
     */
    private void requestProfilePicture() {
        if (PermissionHelper.getInstance().hasPermissions(getActivity(), PermissionHelper.CAMERA_PERMISSIONS)) {
            showProfilePictureOptions();
        } else {
            PermissionsActivity.startForResult(getActivity(), 999, PermissionHelper.CAMERA_PERMISSIONS);
        }
    }


    /**
     * Asks the Graph API for "me" with the listed fields, including cover and id, which
     * graphCallback reads. The call runs asynchronously and the answer goes to graphCallback.
     */
    private void requestFacebookProfile(AccessToken currentAccessToken) {

        Bundle params = new Bundle();
        params.putString("fields",
                "cover,id,first_name,gender,last_name,link,timezone,name,locale,updated_time,verified");

        GraphRequest request = GraphRequest.newGraphPathRequest
                (currentAccessToken, "me"
                        , graphCallback);

        request.setParameters(params);


        request.executeAsync();
    }

    void importFromFacebook() {

        // When offline, the connection dialog's button goes to permissionRetryListener, which
        // tries the import again.
        if (!connectivityHelper.isConnected(getActivity())) {
            dialogUtil.showConnectionLostDialog(getActivity(), permissionRetryListener);
        } else {

            /*
                see if we have a current access token
             */
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();

            // A current, unexpired token is used directly; otherwise a login with public_profile
            // is started, and its result arrives through callbackManager in onActivityResult.
            if (currentAccessToken != null && !currentAccessToken.isExpired()) {
                requestFacebookProfile(currentAccessToken);
            } else {
                LoginManager.getInstance().registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                handleLoginResult(loginResult);
                            }

                            public void handleLoginResult(LoginResult loginResult) {
                                requestFacebookProfile(AccessToken.getCurrentAccessToken());
                            }

                            @Override
                            public void onCancel() {
                                Log.d(TAG, "Cannot log into facebook - user cancelled");
                            }

                            @Override
                            public void onError(FacebookException error) {
                                Log.d(TAG, "Error logging into facebook");
                            }
                        });

                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Collections.singletonList("public_profile"));
            }
        }

    }


    /**
     * Starts the add-check-in screen and tracks the action; both the fab and the toolbar add
     * button lead here.
     */
    void openAddCheckin() {
        startActivity(new Intent(getContext(), AddCheckinActivity.class));
        getUsageTracker().trackAddCheckin();
    }

    /**
     * The map is opened only when stats are loaded and hold at least one check-in; otherwise a
     * dialog asks the user to check in first.
     */
    void openJournalMap() {
        if (homeStats != null && !homeStats.getCheckinHistory().getCheckins().isEmpty()) {
            startActivity(new Intent(getContext(), JournalMapActivity.class));
            getUsageTracker().trackJournalMap();
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            builder.setMessage("Please check in to see it on the map");
            builder.setPositiveButton("OK", null);
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        setHasOptionsMenu(true);


        // Paired with the removal in onDestroy.
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_journal, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Refresh reloads stats with the loading indicator shown; history and profile are not
            // reloaded here.
            case R.id.ActionBarMenuItem_refresh:
                loadStats(true);
                break;
            case R.id.ActionBarMenuItem_offers:
                getUsageTracker().trackOffers();
                startActivity(OfferListActivity.newIntent(getContext(), null));
                break;
            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Fragments built by newInstance carry no "userProfile", so this sets identityInfo to
            // null.
            identityInfo = (IdentityInfo) args.getSerializable("userProfile");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records a "Journal" page view each time the fragment becomes visible to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUsageTracker().trackPageView("Journal");
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // The first load shows loading key 1; later resumes reload stats without the indicator.
        // The profile is fetched only while none is held, and history is requested on every
        // resume.
        if (homeStats == null) {
            loadStats(true);
        } else {
            loadStats(false);
        }
        if (profile == null) {
            loadProfile();
        }

        loadCheckinHistory();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(preferenceListener);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * Fetches the profile on the background executor and hands it to the adapter on uiHandler,
     * cancelling any previous fetch first.
     */
    private void loadProfile() {
        if (profileTask != null) {
            profileTask.cancel(true);
        }
        profileTask = BackgroundExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Identity of the current session; the null session argument is passed as it
                // stands.
                AccountInfo accountInfo = SessionManager.getInstance().getIdentity((AccountSession) null);
                try {
                    final IdentityInfo info = ProfileService.getInstance()
                            .fetchProfile(accountInfo);
                    // The result is posted to uiHandler so the adapter is only touched on the
                    // thread that created the handler. A failed fetch is only logged.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            identityInfo = info;
                            profile = info;
                            homeAdapter.setProfileData(stats, identityInfo, checkinHistory);
                        }
                    });

                } catch (Exception e) {
                    Timber.e(TAG, "Unable to retrieve user prilfe", e);
                }
            }
        });
    }

    /**
     * Loads check-in history in two parts. When nothing is in memory yet, the cache can be shown
     * at once. A network request is always sent, and historyCallback handles its answer.
     */
    private void loadCheckinHistory() {

        // Only the network future is kept in historyTask; the cache job submitted below is not
        // tracked.
        if (historyTask != null) {
            historyTask.cancel(true);
        }

        // The cached path runs only when a cache exists and no history is held, so it cannot
        // replace newer data already in memory.
        if (BallparkLookup.getInstance().hasCachedCheckins() && checkinHistory == null) {
            BackgroundExecutor.getExecutor().submit(new Runnable() {
                @Override
                public void run() {

                    final JournalHomeCheckinHistory cachedHistory = new JournalHomeCheckinHistory();
                    cachedHistory.getCheckins().addAll(BallparkLookup.getInstance().getCachedCheckins());
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cached path and historyCallback both close key 2, which was
                            // opened once by showLoading(2) below.
                            hideLoading(2);
                            // The network answer may have arrived first; in that case the cached
                            // copy is dropped.
                            if (checkinHistory == null) {
                                checkinHistory = cachedHistory;
                            }
                            homeAdapter.setData(homeStats, stats, venues, profile, checkinHistory);
                        }
                    });
                }
            });


        }


        showLoading(2);

        ClientIdentity clientIdentity;
        DataRequest dataRequest;
        dataRequest = RequestFactory.create("checkins");
        clientIdentity = SessionManager.getInstance().getIdentity((AccountSession) null);
        // The request carries the session's identity point and fingerprint; the prepared request
        // runs asynchronously, and its Future is kept for cancellation.
        dataRequest.addParam("identityPoint", clientIdentity.getIdentityPoint())
                .addParam("fingerprint", clientIdentity.getFingerprint())
                .setCallback(historyCallback)
                .prepare();


        historyTask = dataRequest.executeAsync();

    }

    /**
     * With newData true, loading key 1 is shown; hideLoading(1) runs after the fetch either way.
     */
    private void loadStats(final boolean newData) {
        if (statsTask != null) {
            statsTask.cancel(true);
        }
        if (newData) {
            showLoading(1);
        }
        statsTask = BackgroundExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {

                // The disk copy is adopted only when nothing is in memory, and it is posted at
                // once so the screen fills before the network call below returns.
                MyJournalHomeStats cached = DateUtils.loadJournalHomeStats(getActivity());

                if (homeStats == null && cached != null) {
                    homeStats = cached;
                }

                uiHandler.post(refreshRunnable);


                DataRequest dataRequest;
                ClientIdentity clientIdentity;
                dataRequest = RequestFactory.create("journal_home");
                clientIdentity = SessionManager.getInstance().getIdentity((AccountSession) null);

                dataRequest.addParam("identityPoint", clientIdentity.getIdentityPoint());
                dataRequest.addParam("fingerprint", clientIdentity.getFingerprint());
                dataRequest.prepare();


                try {
                    // Blocking call on the executor thread. On success the stats are saved to disk
                    // and replace homeStats; on any exception the old or cached stats stay in
                    // place.
                    JSONObject response = (JSONObject) dataRequest.execute().getResult();
                    final MyJournalHomeStats fetchedStats = new MyJournalHomeStats(response);
                    DateUtils.saveJournalHomeStats(fetchedStats, getActivity());
                    homeStats = fetchedStats;

                } catch (Exception e) {
                    Timber.e(JournalHomeFragment.class.getSimpleName(), "Unable to fetch journal_home", e);


                }

                hideLoading(1);

                try {
                    // Rebuilds the venue map from BallparkLookup; if that throws, the map keeps
                    // what was assigned before the throw.
                    List<BallparkVenueCompact> v = BallparkLookup.getInstance().getVenues();
                    venues = new HashMap<>();
                    for (BallparkVenueCompact bvc : v) {
                        venues.put(bvc.getVenueId(), bvc);
                    }
                } catch (Exception e) {
                    Timber.e(TAG, "Exception when fetching ballpark compacts", e);

                }

                // The progress view is hidden on the UI thread, then a final refresh shows the
                // fetched stats and venues.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.GONE);
                    }
                });

                uiHandler.post(refreshRunnable);
            }
        });

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops the stats and profile jobs with interruption and removes the back-stack listener that
     * onCreate added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statsTask != null) {
            statsTask.cancel(true);
        }
        if (profileTask != null) {
            profileTask.cancel(true);
        }


        getChildFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Background version of the picture choice: index 0 sets the background source to FACEBOOK and
     * imports, 1 picks from the gallery with code 100, and any other index takes a photo with code
     * 200. Without permission, code 899 reopens this dialog from onActivityResult.
     */
    private void requestBackgroundPicture() {
        if (PermissionHelper.getInstance().hasPermissions(getActivity(), PermissionHelper.CAMERA_PERMISSIONS)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setItems(new String[]{
                    "Import from Facebook", "Choose from Photo Library", "Take Photo"
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (which == 0) {
                        getBallparkDb().setBackgroundSource(BallparkLookup.AvatarSource.FACEBOOK);
                        importFromFacebook();
                    } else if (which == 1) {
                        pickFromGallery(100);
                    } else {
                        takePhoto(200);
                    }
                }
            });
            builder.setTitle("Set a Background Picture");


            builder.create().show();
        } else {

            PermissionsActivity.startForResult(getActivity(), 899, PermissionHelper.CAMERA_PERMISSIONS);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Forwarded first, before any early return below, so a Facebook login started by
        // importFromFacebook gets its result.
        callbackManager.onActivityResult(requestCode, resultCode, imageReturnedIntent);


        // Permission requests come back with RESULT_CANCELED when granted.
        if (requestCode == 899 || requestCode == 999 || requestCode % 100 == 1) {

            // For permission codes, any result other than RESULT_CANCELED shows the camera warning
            // and, if the view exists, ends handling here.
            if (resultCode != Activity.RESULT_CANCELED || resultCode == Activity.RESULT_OK) {

                View view = getView();
                if (view != null) {
                    Snackbar.make(view, LocalizedStrings.get("permission_warning_camera"),
                            Snackbar.LENGTH_LONG).show();
                    return;
                }
            }


        }
        // A RESULT_CANCELED permission result retries the original action. For example, code 301
        // gives 301 % 100 == 1, so takePhoto(300) runs again for the avatar; code 201 gives
        // takePhoto(200) for the background.
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_CANCELED) {
                requestProfilePicture();
            }
        } else if (requestCode == 899) {
            if (resultCode == Activity.RESULT_CANCELED) {
                requestBackgroundPicture();
            }
        } else if (requestCode % 100 == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                takePhoto(requestCode - 1);
            }
        }

        // The four picture codes open the confirm dialog, cancelling any pending import future
        // first; other successful codes pass through with nothing done.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                case 200:
                case 400:
                case 300:
                    if (pendingImport != null) {
                        pendingImport.cancel(true);
                    }

                    showConfirmPhoto(requestCode, imageReturnedIntent);

            }

        }

    }

    /**
     * Builds the confirm dialog for a chosen picture. On confirmation the unrotated file is copied
     * into app-private storage on the background executor, and the adapter is refreshed 200 ms
     * later.
     */
    private void showConfirmPhoto(final int requestCode, final Intent imageReturnedIntent) {
        Timber.d(TAG, "showing confirm " + requestCode + " " + imageReturnedIntent);
        final ConfirmPhotoDialogFragment fragment = new ConfirmPhotoDialogFragment();
        fragment.setCallback(new ConfirmPhotoDialogFragment.ConfirmPhotoCallback() {
            @Override
            public void onPhotoConfirmed(String newPath, String newPathNoRotation, long shotDateMillis, String column, String caption,
                          String wasShown) {
                BackgroundExecutor.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {

                        FileOutputStream outputStream = null;
                        FileInputStream inputStream = null;
                        // Codes 300 and 400 write the avatar file and mark the avatar source as
                        // GALLERY; 100 and 200 write the background file and mark the background
                        // source. Camera shots are marked GALLERY as well.
                        String name = requestCode == 300 || requestCode == 400
                                ? "journal_profile_avatar.jpg"
                                : "journal_profile_image.jpg";

                        if (requestCode != 300 && requestCode != 400) {
                            getBallparkDb().setBackgroundSource(BallparkLookup.AvatarSource.GALLERY);
                        } else {
                            getBallparkDb().setAvatarSource(BallparkLookup.AvatarSource.GALLERY);
                        }
                        Timber.d(TAG, "going to save file as " + name + " from " + newPathNoRotation);

                        try {
                            // MODE_PRIVATE replaces any earlier file of the same name.
                            outputStream = BallparkApplication.getInstance().openFileOutput(name, Context.MODE_PRIVATE);

                            inputStream = new FileInputStream(newPathNoRotation);

                            byte[] buffer = new byte[4096];
                            int read;
                            // Copies in 4096-byte chunks until read returns no more bytes; each
                            // stream is closed in finally even when the copy fails.
                            while ((read = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, read);
                            }
                        } catch (Exception e) {
                            // A failed copy is logged; the list is refreshed either way.
                            Timber.e(e, "Unable to save image %s", name);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    Timber.e(TAG, "Exception occurred", e.getMessage());
                                }
                            }

                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    Timber.e(TAG, "Exception occurred", e.getMessage());
                                }
                            }
                        }


                        // The refresh is posted with a 200 ms delay rather than straight away.
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                homeAdapter.setData(homeStats, stats, venues, profile, checkinHistory);
                            }
                        }, 200);
                    }
                });
            }


        });

        Bundle args = new Bundle();
        // Gallery codes take the picked image's Uri from the returned intent; camera codes keep
        // the Uri that takePhoto stored.
        if (requestCode == 100 || requestCode == 400) {
            photoUri = imageReturnedIntent.getData();
        }
        args
                .putParcelable("currentPhotoPath", photoUri);
        args
                .putParcelable("currentPhotoIntent", imageReturnedIntent);
        args.putInt("width", photoWidth);
        args.putInt("height", photoHeight);
        args.putInt("quality", 100);
        args.putBoolean("cropCenter", true);
        fragment.setArguments(args);

        // Shown through uiHandler, so the dialog is added in a later message rather than inside
        // the onActivityResult call.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                fragment.show(getChildFragmentManager(), "shoooow");
            }
        });
    }





    void pickFromGallery(int requestCode) {
        Intent intentGallery = new Intent();
        intentGallery.setType("image/*");
        intentGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intentGallery, "Select Picture"), requestCode);
    }


    void takePhoto(int requestCode) {

        // With permission, a new image file is created, and its Uri is stored in photoUri and
        // given to the camera as EXTRA_OUTPUT. A failure to create the file is rethrown unchecked.
        if (PermissionHelper.getInstance().hasPermissions(getActivity(), PermissionHelper.CAMERA_PERMISSIONS)) {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile;
            try {
                photoFile = JournalUploadTask.createImageFile(getActivity(), "background");
                photoUri = PhotoFiles.getUriForFile(getActivity(), photoFile);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            startActivityForResult(intentCamera, requestCode);
        } else {
            // Without permission, the permission screen returns with requestCode + 1, which
            // onActivityResult maps back to this call.
            PermissionsActivity.startForResult(getActivity(), requestCode + 1, PermissionHelper.CAMERA_PERMISSIONS);
        }
    }


    @Override
    protected JournalStatsAdapter createAdapter() {
        // Builds the home adapter with the current identityInfo and wires every listener and the
        // fab to it; homeAdapter must be set before any refresh posted through uiHandler runs.
        homeAdapter = new JournalHomeAdapter(identityInfo, getTeamModelHelper());
        homeAdapter.setPhotoListener(photosListener);
        homeAdapter.setActionListener(statsListener);
        homeAdapter.setCheckinSelectListener(checkinSelectListener);
        homeAdapter.setOffersListener(offersListener);
        homeAdapter.setCheckinClickListener(checkinClickListener);
        homeAdapter.setToolbarListener(toolbarListener);
        homeAdapter.setPhotoPickClickListener(photoPickClickListener);
        homeAdapter.setFab(fab);
        return homeAdapter;
    }

    /**
     * Arguments are an empty Bundle rather than null, so onActivityCreated still performs its
     * lookup.
     */
    public static JournalHomeFragment newInstance() {
        Bundle args = new Bundle();
        JournalHomeFragment fragment = new JournalHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean hasOverlay() {
        return false;
    }

    @Override
    public void onBackStackChanged() {

        invalidateOptionsMenu();
        final ActionBar supportActionBar = getActionBar();
        // With an empty child back stack the screen is top level, titled "Journal"; otherwise the
        // first entry's breadcrumb, such as "Offers", becomes the title and the host is told it is
        // not top level.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            setTitle("Journal");
            getActionBar().setDisplayHomeAsUpEnabled(true);
            if (host != null) {
                host.setTopLevel(true);
            }
        } else {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(getChildFragmentManager().getBackStackEntryAt(0).getBreadCrumbTitle());
            if (host != null) {
                host.setTopLevel(false);
            }
        }
    }

    /**
     * Applies the named typeface to the whole label, from index 0 to its length, with no span
     * flags.
     */
    protected SpannableStringBuilder getFormattedText(String label, String fontName) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(label);
        stringBuilder.setSpan(new CustomTypefaceSpan(getActivity(), fontName), 0, stringBuilder.length(),
                0);
        return stringBuilder;
    }

    @Override
    protected void injectDaggerComponent() {
        // Builds a fragment component on top of the application component and injects this
        // fragment's fields.
        FragmentComponent.builder().applicationComponent(BallparkApplication.from(getContext()).getAppComponent()).build().inject(this);
    }
}
