package com.brivovex.mobile.android.ballpark.photos.journal.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.data.PendingPhoto;

import java.util.List;

/**
 * The journal photos pager: one PagingPhotoFragment a photo, in the grid's order (the pending photos,
 * shown from their files, then the uploaded ones). The page on screen is currentFragment; the count
 * text shows "n of m". Each page gets the venue name and the delete callback.
 */
public class JournalPagerAdapter extends FragmentStatePagerAdapter {

    private final JournalPhotosAdapter photosAdapter;
    private final TextView photoCountText;
    private final PhotoDeleteCallback deleteCallback;
    private final JournalHomeCheckin checkin;
    private String venue;

    /** The page on screen (null until the pager shows one). */
    PagingPhotoFragment currentFragment;

    public JournalPagerAdapter(JournalPhotosAdapter photosAdapter, TextView photoCountText, FragmentManager fragmentManager,
                               PhotoDeleteCallback deleteCallback, JournalHomeCheckin checkin) {
        super(fragmentManager);
        this.photosAdapter = photosAdapter;
        this.photoCountText = photoCountText;
        this.deleteCallback = deleteCallback;
        this.checkin = checkin;
    }

    /** The ballpark name the pages show (else the check-in's venue). */
    public void setVenue(String venue) {
        this.venue = venue;
    }

    @Override
    public int getCount() {
        return photosAdapter.getPendingPhotos().size() + photosAdapter.photos.size();
    }

    @Override
    public Fragment getItem(int position) {
        PagingPhotoFragment fragment = new PagingPhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("photo", photoAt(position));
        String venueName = venue != null ? venue : (checkin != null ? checkin.getVenueName() : null);
        if (venueName != null) {
            args.putString("checkinVenue", venueName);
        }
        fragment.setArguments(args);
        fragment.photoDeleteCallback = deleteCallback;
        return fragment;
    }

    private JournalPhoto photoAt(int position) {
        List<PendingPhoto> pending = photosAdapter.getPendingPhotos();
        if (position < pending.size()) {
            PendingPhoto photo = pending.get(position);
            JournalPhoto local = new JournalPhoto();
            local.imageUrl = photo.getFileNameString();
            local.eventId = photo.getEventId();
            local.venueId = photo.getVenueId();
            local.setComment(photo.getUserComments());
            return local;
        }
        return photosAdapter.photos.get(position - pending.size());
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof PagingPhotoFragment) {
            currentFragment = (PagingPhotoFragment) object;
            ((PagingPhotoFragment) object).photoDeleteCallback = deleteCallback;
        }
        if (photoCountText != null) {
            photoCountText.setText((position + 1) + " of " + getCount());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
