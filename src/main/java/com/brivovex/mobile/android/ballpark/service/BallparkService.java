/*
 * Uploads queued photos in the background one at a time, reporting progress through system
 * notifications and to registered listeners. The stored queue (PendingPhotos) is reloaded on
 * start, on alarm and on resume. updatePendingPhotos picks the first PENDING photo while
 * currentPhoto is null, and startUploading hands that photo to a PhotoUploader on the shared
 * background executor. The uploader reports back through uploadListener: completion and fatal
 * errors clear currentPhoto and move on to the next photo, other errors clear it and set an alarm
 * that starts the service again later, and a lost network waits for a connectivity broadcast.
 * Deletions are stored in a preferences file so they can be retried, optionally with a server
 * request.
 */
package com.brivovex.mobile.android.ballpark.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.TaskStackBuilder;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activity.MainActivity;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;
import com.brivovex.mobile.android.ballpark.data.PendingPhotos;
import com.brivovex.mobile.android.ballpark.photos.journal.activities.JournalPhotosActivity;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.BitmapLoader;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class BallparkService extends IntentService {

    private static final String tag = BallparkService.class.getSimpleName();

    /**
     * Set in onCreate and read by connectivityReceiver to check whether a network is connected.
     */
    ConnectivityManager connectivityManager;
    PendingPhotos pendingPhotos;
    /**
     * The single photo being uploaded, or null when idle. While it is non-null,
     * updatePendingPhotos starts nothing, so every end-of-upload path must clear it.
     */
    PendingPhoto currentPhoto;
    PhotoUploader uploader;
    /**
     * Handle to the running PhotoUploader task, kept so that a new upload or a pause can cancel it
     * with interruption.
     */
    Future<?> uploadFuture;
    Future<?> deleteFuture;
    /**
     * The last alarm set by scheduleUpdate. It is kept so the next call can cancel it, which
     * leaves at most one pending wake-up.
     */
    PendingIntent pendingAlarm;
    LocationManager locationManager;

    /**
     * A LinkedHashSet keeps external listeners in registration order and ignores duplicate adds.
     * Every access locks on the set itself.
     */
    private LinkedHashSet<PhotoUploader.PendingPhotoListener> listeners = new LinkedHashSet<>();
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not running.
     */
    private static BallparkService instance;
    /**
     * Deletes zero-length files, such as those left by interrupted writes, from the bitmap cache
     * directory. Subdirectories are skipped. It runs once per service creation on the background
     * executor.
     */
    private Runnable emptyFileCleaner = new Runnable() {
        @Override
        public void run() {
            File[] files = BitmapLoader.getCacheDirectory(BallparkService.this).listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return !pathname.isDirectory() && pathname.length() == 0;
                }
            });

            for (File f : files)
                f.delete();
        }
    };

    public static BallparkService getInstance() {
        return instance;
    }

    public BallparkService() {
        super("BallparkService");
    }

    public void addListener(PhotoUploader.PendingPhotoListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(PhotoUploader.PendingPhotoListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Callbacks iterate over this copy instead of the live set. A listener can then add or remove
     * listeners while it is being notified without a ConcurrentModificationException, and the lock
     * is not held during the calls.
     */
    private Set<PhotoUploader.PendingPhotoListener> listenerSnapshot() {
        synchronized (listeners) {
            return new LinkedHashSet<>(listeners);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (SessionManager.getInstance().getClientIdentity((AccountSession) null) != null) {
            refreshPendingPhotos(null);
        }
        // If the process is killed, the system does not restart the service on its own. A later
        // alarm or an explicit start brings it back.
        return START_NOT_STICKY;

    }

    @Override
    public void onCreate() {
        Logger.log(tag, "onCreate");
        super.onCreate();
        instance = this;
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // This local variable hides the field. The purge of UPLOADED entries works on its own
        // loaded copy, and the queue is loaded again below for the upload pass.
        PendingPhotos pendingPhotos = PendingPhotos.from(this);
        for (PendingPhoto pp : pendingPhotos.getPendingPhotos()) {
            if (pp.getStatus() == PendingPhoto.Status.UPLOADED) {
                pendingPhotos.remove(BallparkService.this, pp);
                pp.cleanup();
            }
        }

        // Uploads only begin once a client identity exists. Without one, the service stays idle
        // until it is started again.
        if (SessionManager.getInstance().getClientIdentity((AccountSession) null) != null) {
            updatePendingPhotos(PendingPhotos.from(this));
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivovex.mobile.android.ballpark.upload.ADD_PHOTO");
        filter.addAction("com.brivovex.mobile.android.ballpark.upload.PAUSE_PHOTO");
        filter.addAction("com.brivovex.mobile.android.ballpark.upload.RESUME_PHOTO");
        filter.addAction(PendingPhoto.class.getName() + "Request");

        BackgroundExecutor.getExecutor().submit(emptyFileCleaner);
    }

    @Override
    public void onDestroy() {
        // The connectivity receiver is registered only after a network failure, so the flag guards
        // against unregistering a receiver that was never registered.
        if (receiverRegistered) {
            unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
        Logger.log(tag, "onDestroy");
        instance = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get a binder that holds this service instance, so they can call
        // addListener, pausePhoto and the other public methods directly.
        return new ServiceBinder<>(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Sets a wake-up that starts this service again after delayMillis. The service start then
     * reaches onStartCommand and refreshPendingPhotos. Any earlier alarm from this method is
     * cancelled first.
     */
    public void scheduleUpdate(long delayMillis) {
        Logger.log(tag, "updatePendingPhotos(" + delayMillis + ")");

        if (pendingAlarm != null) {
            Logger.log(tag, "alarmManager.cancel(pendingAlarm)");
            alarmManager.cancel(pendingAlarm);
        }

        Intent intent = new Intent(this, BallparkService.class);
        // The fixed data URI and request code 200 make every call produce a matching
        // PendingIntent, so cancel(pendingAlarm) can match an alarm set earlier.
        intent.setData(Uri.parse("atbat://ballparkservice"));
        PendingIntent pendingIntent = PendingIntent.getService(this, 200, intent, 0);
        // RTC_WAKEUP expects an absolute wall-clock time
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
        pendingAlarm = pendingIntent;
    }

    /**
     * Stores the given queue as the current one, then starts the first PENDING photo only when no
     * upload is in progress. Callers can therefore call it freely after any state change, because
     * a running upload is never replaced.
     */
    public void updatePendingPhotos(PendingPhotos pendingPhotos) {
        Logger.log(tag, "updatePendingPhotos(p)");

        this.pendingPhotos = pendingPhotos;

        if (currentPhoto == null) {
            for (PendingPhoto pendingPhoto : pendingPhotos.getPendingPhotos(PendingPhoto.Status.PENDING)) {
                // The status is checked again on the returned photo itself, so a photo whose
                // status no longer reads PENDING is skipped rather than started.
                if (PendingPhoto.Status.PENDING.equals(
                                pendingPhoto.getStatus()
                )) {
                    currentPhoto = pendingPhoto;
                    startUploading();
                    break;
                }
            }
        } else {
            Logger.log(tag, "updatePendingPhotos returning.");
        }
    }

    /**
     * Any earlier upload task is cancelled before a new one is submitted, so at most one
     * PhotoUploader runs from this service.
     */
    private void startUploading() {
        Logger.log(tag, "startUploading");
        if (uploadFuture != null) {
            Logger.log(tag, "startUploading photoUploading.cancel");
            uploadFuture.cancel(true);
        }

        // If uploads are not allowed or the photo is PAUSED, nothing is submitted but currentPhoto
        // stays set. Later updatePendingPhotos calls then return early until a pause, callback or
        // connectivity change clears it.
        if (AppVersionUtils.isUploadAllowed(getApplicationContext()) &&
            currentPhoto != null &&
            currentPhoto.getStatus() != PendingPhoto.Status.PAUSED) {
            uploader = new PhotoUploader(this, currentPhoto, uploadListener);
            uploadFuture = BackgroundExecutor.getExecutor().submit(uploader);
        }
    }

    /**
     * Receives every callback from the PhotoUploader. It forwards each one to the external
     * listeners and keeps the notification, the BallparkLookup record and currentPhoto in step.
     */
    PhotoUploader.PendingPhotoListener uploadListener = new PhotoUploader.PendingPhotoListener() {
        @Override
        public void onUploadProgress(PendingPhoto p, long total, long loaded) {
            if (p.getStatus() != PendingPhoto.Status.UPLOADING) {
                p.buildUpon().setProgress(loaded);
            }

            BallparkLookup.getInstance().updateProgress(p.getUUID(), loaded, PendingPhoto.Status.UPLOADING);
            for (PhotoUploader.PendingPhotoListener listener : listenerSnapshot()) {
                listener.onUploadProgress(p, total, loaded);
            }
            final Notification.Builder builder = getNotificationBuilder(p);
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name_long));
            // The total is scaled by 1.01, so the text stays below 100 until the upload completes.
            // For example, loaded 1000 of total 1000 gives 100000 / 1010 = 99.0, shown as 99%.
            builder.setContentText("Photo Uploading " + (int) ((float) (loaded * 100) / (float) (total * 1.01)) + "%");
            builder.setProgress((int)total, (int)loaded, false);

            // The UUID hash is used as the notification id, so every update for a photo replaces
            // the same notification instead of adding a new one.
            notificationManager.notify(p.getUUID().hashCode(), builder.build());
        }

        @Override
        public void onUploadStarted(PendingPhoto p) {
            for (PhotoUploader.PendingPhotoListener listener : listenerSnapshot()) {
                listener.onUploadStarted(p);
            }
        }

        @Override
        public void onTransferProgress(PendingPhoto p, long total, long loaded) {
            for (PhotoUploader.PendingPhotoListener listener : listenerSnapshot()) {
                listener.onTransferProgress(p, total, loaded);
            }
        }

        @Override
        public void onUploaded(PendingPhoto p, String uuid) {
            Logger.log(tag, "onUploaded");

            // Builds a back stack for the VIEW action: MainActivity, then a second MainActivity
            // opened at position 3 when the photo has both a checkin and an event id, then the
            // journal photos screen on top.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addParentStack(MainActivity.class);
            Intent mainActivityIntent = new Intent(BallparkService.this, MainActivity.class);
            stackBuilder.addNextIntent(mainActivityIntent);

            if (p.getCheckinId() != null && p.getEventId() != null) {
                stackBuilder.addParentStack(MainActivity.class);
                mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
                mainActivityIntent.putExtra("position", 3);
                stackBuilder.addNextIntent(mainActivityIntent);
            }

            stackBuilder.addParentStack(JournalPhotosActivity.class);
            Intent journalPhotosIntent = JournalPhotosActivity.createIntent(BallparkService.this, p.getCheckinId(), p.getEventId());
            stackBuilder.addNextIntent(journalPhotosIntent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            final Notification previous = getNotificationBuilder(p)
                    .setOngoing(false)
                    .setProgress(0, 0, false)
                    .setAutoCancel(true)
                    .setContentText("Photo uploaded")
                    .addAction(0, "VIEW", pendingIntent)
                    .build();

            notificationManager.notify(p.getUUID().hashCode(), previous);
            // The cached builder is dropped after the final notification. If the same UUID is
            // uploaded again, it gets a fresh builder with no done-state settings.
            notificationBuilders.remove(p.getUUID());

            if (currentPhoto != null && p.getUUID().equals(currentPhoto.getUUID())) {
                currentPhoto = null;
            }

            BallparkLookup.getInstance().updateStatus(p.getUUID(), uuid, PendingPhoto.Status.UPLOADED);
            for (PhotoUploader.PendingPhotoListener listener : listenerSnapshot()) {
                listener.onUploaded(p, uuid);
            }
            // The same queue object is passed in again, so the next PENDING photo in it starts now
            // that currentPhoto is null.
            updatePendingPhotos(pendingPhotos);
        }

        @Override
        public void onError(PendingPhoto p, Exception e, int responseCode) {
            Logger.log(tag, "onError " + responseCode);
            currentPhoto = null;
            // Only a response code of exactly 400 takes this branch. The retry counter is
            // increased and saved, and the delay grows by 15 seconds per retry, capped at 30
            // minutes. For example, 3 retries give 45000 ms, and 200 retries give 3000000 ms,
            // which is capped to 1800000.
            if (responseCode >= 400 && responseCode <= 400) {
                p.retried();
                BallparkLookup.getInstance().savePhoto(p);

                long minTime = 30 * 60 * 1000;
                long retryTime = (p.getRetryCount() * 15 * 1000);
                long timeFinal = Math.min(minTime, retryTime);
                scheduleUpdate(timeFinal);
            } else {
                // Any other failure waits the full 30 minutes before the service is restarted to
                // try again.
                scheduleUpdate(30 * 60 * 1000);
            }

            for (PhotoUploader.PendingPhotoListener listener : listenerSnapshot()) {
                listener.onError(p, e, responseCode);
            }

            PendingIntent pi = PendingIntent.getActivity(
                    BallparkService.this,
                    0,
                    JournalPhotosActivity.createIntent(BallparkService.this,
                            p.getCheckinId(),
                            p.getEventId()),
                    0
            );

            final Notification previous = getNotificationBuilder(p)
                    .setOngoing(false)
                    .setProgress(0, 0, false)
                    .setAutoCancel(true)
                    .setContentText("Photo failed to upload")
                    .build();

            // The same notification id is reused, so the failure message replaces the progress
            // notification for this photo.
            notificationManager.notify(p.getUUID().hashCode(), previous);

            notificationBuilders.remove(p.getUUID());
        }

        @Override
        public void onFatal(PendingPhoto p) {
            Logger.log(tag, "onFatal");
            pendingPhotos.remove(BallparkService.this, p);
            p.cleanup();
            for (PhotoUploader.PendingPhotoListener listener : listenerSnapshot()) {
                listener.onFatal(p);
            }

            notificationManager.cancel(p.getUUID().hashCode());

            if (currentPhoto != null && p.getUUID().equals(currentPhoto.getUUID())) {
                currentPhoto = null;
            }
            updatePendingPhotos(pendingPhotos);
        }

        @Override
        public void onNetworkUnavailable(PendingPhoto p) {
            for (PhotoUploader.PendingPhotoListener listener : listenerSnapshot()) {
                listener.onNetworkUnavailable(p);
            }
            // currentPhoto is cleared, but nothing new starts here. The receiver below calls
            // updatePendingPhotos once a connection returns.
            currentPhoto = null;

            // Register to test internet connectivity
            if (receiverRegistered == false) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                registerReceiver(connectivityReceiver, intentFilter);
                receiverRegistered = true;
            }
        }
    };

    /**
     * Caches one notification builder per photo UUID. Progress updates then reuse the same
     * builder, keeping its icon and thumbnail, until the upload finishes or fails.
     */
    private Map<String, Notification.Builder> notificationBuilders = new HashMap<String, Notification.Builder>();
    /**
     * Glide has to be started from the main thread, so thumbnail loads are posted here from
     * whatever thread delivers the callback.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    AlarmManager alarmManager;
    NotificationManager notificationManager;

    private Notification.Builder getNotificationBuilder(final PendingPhoto pendingPhoto) {
        Notification.Builder builder;

        if (notificationBuilders.containsKey(pendingPhoto.getUUID())) {
            builder = notificationBuilders.get(pendingPhoto.getUUID());
        } else {
            builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.icon_notification);
            builder.setPriority(Notification.PRIORITY_HIGH);

            builder.setContentTitle(getString(R.string.app_name_long));

            builder.setAutoCancel(true);

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    JournalPhotosActivity.createIntent(this,
                            pendingPhoto.getCheckinId(),
                            pendingPhoto.getEventId()),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            final Notification.Builder builderRef = builder;

            // The thumbnail is loaded without waiting. The large icon is set on the cached builder
            // later and appears from the next notify that uses the builder.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(BallparkService.this)
                     .asBitmap()
                     .load(pendingPhoto.getThumbnail())
                     .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    builderRef.setLargeIcon(resource);
                                }
                    });
                }
            });

            notificationBuilders.put(pendingPhoto.getUUID(), builder);
        }

        return builder;
    }

    /**
     * Reloads the queue from storage and starts an upload only when none is in progress. The
     * argument is not read.
     */
    public void refreshPendingPhotos(PendingPhoto p) {
        pendingPhotos = PendingPhotos.from(getApplicationContext());
        if (currentPhoto == null) {
            updatePendingPhotos(pendingPhotos);
        }
    }

    /**
     * Reads the stored state again rather than the cached queue. It returns null when no stored
     * photo has the target's UUID.
     */
    public PendingPhoto.Status getPhotoStatus(PendingPhoto target) {
        pendingPhotos = PendingPhotos.from(getApplicationContext());

        for (PendingPhoto pp : pendingPhotos.getPendingPhotos()) {
            if (pp.getUUID().equals(target.getUUID())) {
                return pp.getStatus();
            }
        }

        return null;
    }

    public void pausePhoto(PendingPhoto p) {
        pendingPhotos = PendingPhotos.from(getApplicationContext());

        // When the paused photo is the one uploading, the uploader's active flag is cleared and
        // its task is interrupted. currentPhoto is then released, but no other photo is started
        // here.
        if (currentPhoto != null && currentPhoto.getUUID().equals(p.getUUID())) {
            if (uploadFuture != null) {
                uploader.active = false;
                uploadFuture.cancel(true);
            }

            currentPhoto = null;
        }

        for (PendingPhoto pp : pendingPhotos.getPendingPhotos()) {
            if (pp.getUUID().equals(p.getUUID())) {
                BallparkLookup.getInstance().updateStatus(pp.getUUID(), null, PendingPhoto.Status.PAUSED);
                break;
            }
        }
    }

    /**
     * Marks the photo PENDING again and runs an upload pass. It starts right away only if no other
     * upload is in progress, otherwise it waits its turn.
     */
    public void resumePhoto(PendingPhoto p) {
        pendingPhotos = PendingPhotos.from(getApplicationContext());

        for (PendingPhoto pp : pendingPhotos.getPendingPhotos()) {
            if (pp.getUUID().equals(p.getUUID())) {
                BallparkLookup.getInstance().updateStatus(pp.getUUID(), null, PendingPhoto.Status.PENDING);
                break;
            }
        }

        updatePendingPhotos(pendingPhotos);
    }

    /**
     * Records the given UUIDs in the pending_deletes preferences file, then tries to remove every
     * recorded UUID locally, including ones left over from earlier calls. A previous server-delete
     * task is cancelled first.
     */
    public void deletePhotos(Set<String> uuids, boolean alsoDeleteOnServer) {
        if (deleteFuture != null) {
            deleteFuture.cancel(true);
        }

        final SharedPreferences prefs = getSharedPreferences("pending_deletes", Context.MODE_PRIVATE);
        Set<String> toDeleteLocally = new HashSet<String>(uuids);

        final SharedPreferences.Editor editor = prefs.edit();

        for (String s : toDeleteLocally) {
            editor.putBoolean(s, true);
        }
        editor.apply();

        // apply writes to the in-memory preferences right away, so this key set already includes
        // the UUIDs just added.
        Set<String> previouslyPendingDeletes = prefs.getAll().keySet();
        // If no queue has been loaded yet, the local removal is skipped. The keys stay stored for
        // the next call.
        if (pendingPhotos != null) {
            for (String s : previouslyPendingDeletes) {
                boolean deleted = pendingPhotos.prepareRemove(this, s);
                // A key stays stored until local removal succeeds, so it is tried again on the
                // next call. With a server delete, the task below removes it once that is sent.
                if (deleted && !alsoDeleteOnServer) {
                    editor.remove(s);
                    editor.apply();
                }
            }
        }

        // The server task sends one deletephotos request per stored UUID, signed with the current
        // client identity. It removes a key only after its request returns without an exception,
        // so failed UUIDs stay stored for a later call.
        if (alsoDeleteOnServer) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Set<String> deletes = prefs.getAll().keySet();
                    ClientIdentity clientIdentity = SessionManager.getInstance().getClientIdentity((AccountSession) null);

                    for (String s : deletes) {
                        DataRequest httpRequest = RequestFactory.create("deletephotos");
                        httpRequest.addParam("uuid", s);
                        httpRequest.addParam("identityPoint", clientIdentity.getIdentityPoint());
                        httpRequest.addParam("fingerprint", clientIdentity.getFingerprint());

                        try {
                            JSONObject jsonObject = (JSONObject) httpRequest.execute().getResult();
                            editor.remove(s);
                            editor.apply();
                        } catch (Exception e) {
                            Logger.log(tag, "Unable to do something", e);
                        }
                    }
                }
            };

            deleteFuture = BackgroundExecutor.getExecutor().submit(r);
        }
    }

    boolean receiverRegistered = false;
    /**
     * Registered only after a network failure. On the first broadcast that finds an active
     * connection, it unregisters itself and restarts the upload pass with the current queue.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                unregisterReceiver(this);
                receiverRegistered = false;
                currentPhoto = null;
                updatePendingPhotos(pendingPhotos);
            }
        }
    };
}
