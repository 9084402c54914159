package com.brivovex.mobile.android.ballpark.photos.journal.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.data.JournalPhotoThumbnail;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;
import com.brivovex.mobile.android.ballpark.data.PendingPhotos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The journal photos grid: the check-in's photos still waiting to upload (PendingPhoto, with their
 * upload progress; a tap pauses or resumes one, the view tagged with its PendingPhoto) come first, then
 * the uploaded ones (JournalPhoto; a tap opens the pager, the view tagged with its grid position). The
 * pager (JournalPagerAdapter) shows the same photos in the same order.
 */
public class JournalPhotosAdapter extends RecyclerView.Adapter<JournalPhotosAdapter.ThumbnailHolder> {

    /** The uploaded photos, in grid (and pager) order after the pending ones. */
    List<JournalPhoto> photos;
    private List<PendingPhoto> pendingPhotos = new ArrayList<>();
    /** Bytes sent so far of each uploading photo, by its UUID. */
    private final Map<String, Long> progress = new HashMap<>();
    private final JournalHomeCheckin checkin;
    private final String checkinId;
    private final View.OnClickListener photoClickListener;
    private final View.OnClickListener pauseToggleListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JournalPhotosAdapter(Context context, List<JournalPhoto> photos, JournalHomeCheckin checkin, String checkinId,
                                View.OnClickListener photoClickListener, View.OnClickListener pauseToggleListener) {
        this.photos = photos != null ? new ArrayList<>(photos) : new ArrayList<JournalPhoto>();
        this.checkin = checkin;
        this.checkinId = checkinId != null ? checkinId : (checkin != null ? checkin.getCheckinId() : null);
        this.photoClickListener = photoClickListener;
        this.pauseToggleListener = pauseToggleListener;
    }

    /** Reads the check-in's photos that are not uploaded yet from the device and shows them. */
    public void loadPendingPhotos(Context context) {
        setPendingPhotos(PendingPhotos.from(context));
        notifyDataSetChanged();
    }

    /** Takes the check-in's photos of the queue that are not uploaded yet (without redrawing). */
    public void setPendingPhotos(PendingPhotos queue) {
        List<PendingPhoto> mine = new ArrayList<>();
        for (PendingPhoto photo : queue.getPendingPhotos()) {
            if (photo.getStatus() == PendingPhoto.Status.UPLOADED || photo.getStatus() == PendingPhoto.Status.PENDING_DELETE) {
                continue;
            }
            if (checkinId == null || checkinId.equals(photo.getCheckinId())) {
                mine.add(photo);
            }
        }
        Collections.sort(mine);
        pendingPhotos = mine;
    }

    public List<PendingPhoto> getPendingPhotos() {
        return pendingPhotos;
    }

    public boolean hasPendingPhotos() {
        return !pendingPhotos.isEmpty();
    }

    public void setPhotos(Context context, List<JournalPhoto> photos) {
        this.photos = photos != null ? new ArrayList<>(photos) : new ArrayList<JournalPhoto>();
        notifyDataSetChanged();
    }

    public void notifyPhotosChanged() {
        notifyDataSetChanged();
    }

    /** The pager position of the photo at this grid position (both list the pending photos first). */
    public int getPagerPosition(int gridPosition) {
        return gridPosition;
    }

    /**
     * Removes the photo with this address (an uploaded photo's image URL, or a pending photo's file) from
     * the grid; a pending one also leaves the device's queue. Returns the ids of the photos removed (the
     * service deletes them on the server), empty when none had that address.
     */
    public Set<String> deletePhoto(Context context, String photoUrl) {
        Set<String> deleted = new HashSet<>();
        if (photoUrl == null) {
            return deleted;
        }
        for (PendingPhoto pending : new ArrayList<>(pendingPhotos)) {
            if (photoUrl.equals(pending.getFileNameString())) {
                pendingPhotos.remove(pending);
                PendingPhotos.from(context).remove(context, pending);
                pending.cleanup();
                deleted.add(pending.getUUID());
            }
        }
        for (JournalPhoto photo : new ArrayList<>(photos)) {
            if (photoUrl.equals(photo.getImageUrl())) {
                photos.remove(photo);
                if (photo.id != null) {
                    deleted.add(photo.id);
                }
            }
        }
        return deleted;
    }

    /** An upload's progress (bytes loaded of total); may come from the upload's thread. */
    public void updateProgress(final PendingPhoto photo, long total, final long loaded) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progress.put(photo.getUUID(), loaded);
                int index = indexOfPending(photo.getUUID());
                if (index >= 0) {
                    notifyItemChanged(index);
                }
            }
        });
    }

    /** The photo finished uploading: it leaves the pending part (the fetched list brings it back). */
    public void onPhotoUploaded(PendingPhoto photo) {
        int index = indexOfPending(photo.getUUID());
        progress.remove(photo.getUUID());
        if (index >= 0) {
            pendingPhotos.remove(index);
            notifyDataSetChanged();
        }
    }

    private int indexOfPending(String uuid) {
        for (int i = 0; i < pendingPhotos.size(); i++) {
            if (pendingPhotos.get(i).getUUID().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return pendingPhotos.size() + photos.size();
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JournalPhotoThumbnail thumbnail = new JournalPhotoThumbnail(parent.getContext());
        thumbnail.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ThumbnailHolder(thumbnail);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        JournalPhotoThumbnail thumbnail = holder.thumbnail;
        if (position < pendingPhotos.size()) {
            PendingPhoto pending = pendingPhotos.get(position);
            thumbnail.setData(handler, pending, progress.get(pending.getUUID()));
            thumbnail.setTag(pending);
            thumbnail.setOnClickListener(pauseToggleListener);
        } else {
            JournalPhoto photo = photos.get(position - pendingPhotos.size());
            thumbnail.setData(handler, photo);
            thumbnail.setTag(position);
            thumbnail.setOnClickListener(photoClickListener);
        }
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final JournalPhotoThumbnail thumbnail;

        ThumbnailHolder(JournalPhotoThumbnail thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail;
        }
    }
}
