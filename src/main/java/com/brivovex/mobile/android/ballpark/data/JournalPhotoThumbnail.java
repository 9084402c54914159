/*
 * A RelativeLayout cell that shows one journal photo thumbnail. It displays either an upload in
 * progress (a PendingPhoto, with a status icon and a progress widget) or an uploaded JournalPhoto
 * whose retina thumbnail URL Glide loads. The pendingPhoto flag and thumbnailUrl record what the
 * reused cell last showed. Switching from a pending photo therefore clears the old image, and
 * rebinding the same loaded URL skips a reload. The paused flag gates setProgress, so progress
 * updates are dropped while the cell shows the paused state.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.ProgressWidget;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class JournalPhotoThumbnail extends RelativeLayout {
   ImageView thumbnail;
    View checkbox;
    ImageView statusIcon;
    View statusContainer;
    ProgressWidget progress;

    /**
     * Set by pause and cleared by resume, pending and the UPLOADING branch of setData; setProgress
     * checks it.
     */
    private boolean paused;
    boolean pendingPhoto =false;
    /**
     * Set only after Glide has delivered this URL into the ImageView, and cleared on failure or
     * when leaving a pending photo.
     */
    String thumbnailUrl;

    public JournalPhotoThumbnail(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_journal_photo_thumbnail, this);
        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        statusContainer = findViewById(R.id.status_container);
        progress = (ProgressWidget) findViewById(R.id.progress);
        checkbox = findViewById(R.id.checked);
    }

    /**
     * The widget hides when both counts are equal, including 0 of 0, and shows otherwise. A zero
     * total sets 0 instead of dividing by zero. For example, 3 of 4 shows a fraction of 0.75.
     */
    public void setProgress(int total, int progressCount) {
        // Only update the progress if you're not paused
        if (!paused) {
            if (total == progressCount) {
                progress.setVisibility(GONE);
            } else {
                progress.setVisibility(VISIBLE);
            }
            progress.setProgress(total == 0 ? 0f : progressCount / (float) total);
        }
    }

    /**
     * Shows the pause icon and the progress widget for a running upload; pause shows the play icon
     * and hides the progress widget instead.
     */
    public void resume() {
        paused = false;
        statusIcon.setVisibility(VISIBLE);
        statusIcon.setImageResource(R.drawable.ic_action_av_pause_over_video);
        statusContainer.setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
    }

    public void pause() {
        paused = true;
        progress.setVisibility(GONE);
        statusIcon.setVisibility(VISIBLE);
        statusIcon.setImageResource(R.drawable.ic_action_av_play_over_video);
        statusContainer.setVisibility(VISIBLE);
    }


    /**
     * Picks the status views from the upload status; any status other than the four checked leaves
     * the views as they were. The Glide thumbnail load runs on every call and does not touch
     * thumbnailUrl, so a later JournalPhoto bind sees pendingPhoto and reloads.
     */
    public void setData(Handler handler, PendingPhoto photo, Long currentProgress) {
        pendingPhoto =true;
        Logger.debug("JournalPhotoThumbnail", "status is : " + photo.getStatus());
        if (photo.getStatus() == PendingPhoto.Status.PENDING) {
            pending();
        } else if (photo.getStatus() == PendingPhoto.Status.PAUSED) {
            pause();
        } else if (photo.getStatus() == PendingPhoto.Status.UPLOADING) {
            paused = false;
            progress(photo, currentProgress);
        } else if (photo.getStatus() == PendingPhoto.Status.UPLOADED) {
            uploaded();
        }

        Glide.with(thumbnail.getContext()).load(photo.getThumbnail()).into(thumbnail);
    }

    public void uploaded() {
        statusContainer.setVisibility(GONE);
        statusIcon.setVisibility(GONE);
    }

    public void disabled() {
        progress.setVisibility(GONE);
    }

    public void progress(PendingPhoto photo, Long currentProgress) {
        progress.setVisibility(VISIBLE);
        statusIcon.setImageResource(R.drawable.ic_action_av_pause_over_video);
        statusIcon.setVisibility(VISIBLE);
        statusContainer.setVisibility(VISIBLE);
        int cur = 0;
        if (currentProgress != null) {
            cur = currentProgress.intValue();
        }
        // Progress is the uploaded count over the photo's length. A null currentProgress counts as
        // 0, and, for example, 512 of 2048 gives 0.25.
        progress.setProgress(cur / (float) photo.getLength());
    }


    public void setData(final Handler handler, JournalPhoto photo) {
        // A cell last used for a pending photo drops its image and forgets the URL, so the check
        // below cannot skip the load.
        if (pendingPhoto) {
            //throw trash
            thumbnail.setImageBitmap(null);
            pendingPhoto =false;
            thumbnailUrl =null;
        }
        statusIcon.setVisibility(GONE);
        statusContainer.setVisibility(GONE);
        progress.setVisibility(GONE);
        final String photoThumbnailUrl = photo.imageThumbnailRetinaUrl;
        // Skips the load when the cell already shows this URL. A cell with a different or unknown
        // URL always starts a new request.
        if (thumbnailUrl ==null || !thumbnailUrl.equals(photoThumbnailUrl)) {
            Glide.
                with(thumbnail.getContext()).
                load(photoThumbnailUrl).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Clearing the URL makes the next bind of this cell retry the load.
                        // Returning false from either callback lets Glide apply its usual handling
                        // of the target.
                        thumbnailUrl =null; // force to next record;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        thumbnailUrl = photoThumbnailUrl;

                        return false;
                    }
                }).
                into(thumbnail);
        }
    }

    public void pending() {
        paused = false;
        statusIcon.setVisibility(VISIBLE);
        statusContainer.setVisibility(VISIBLE);
        statusIcon.setImageResource(R.drawable.ic_action_av_pause_over_video);
        // INVISIBLE keeps the widget's layout space, unlike GONE, so the cell does not shift when
        // progress later appears.
        progress.setVisibility(INVISIBLE);
    }

    public void setEditable(boolean editState, boolean selected) {
        // The check mark shows only when the cell is both in edit mode and selected; every other
        // combination hides it.
        checkbox.setVisibility(GONE);
        if (editState && selected) {
            checkbox.setVisibility(VISIBLE);
        }
    }
}
