/*
 * Square photo tile for the journal that shows either a photo's thumbnail loaded from its URL or a
 * fixed add-photo image. setData stores the photo, which getPhoto then returns, and starts loading
 * the thumbnail into the ImageView.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.bumptech.glide.Glide;

/**
 * Displays the thumbnail of a journal photo, or an add-photo image.
 */
public class JournalPhotoView extends RelativeLayout {

    Handler handler = new Handler();

    JournalPhoto photo;

    ImageView thumbnail;

    public JournalPhotoView(Context context) {
        this(context, null);
    }

    public JournalPhotoView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JournalPhotoView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // View.inflate with this view as root attaches the journal photo layout directly to this
        // view, so the thumbnail can be found right after.
        inflate(context, R.layout.journal_photo_view, this);
        thumbnail = (ImageView) findViewById(R.id.thumbnail);
    }

    public JournalPhoto getPhoto() {
        return photo;
    }

    /**
     * Set the data of the photo
     */
    public void setData(JournalPhoto photo) {
        // The photo is used right away for its URL, so a null photo throws here.
        this.photo = photo;
        // Glide loads the image asynchronously, so the thumbnail may show the new image after this
        // method returns.
        Glide.with(getContext()).load(photo.imageThumbnailUrl).into(thumbnail);
    }


    public void setAddPhotoView() {
        // Only the image changes; the stored photo stays, so getPhoto still returns the photo from
        // the last setData call.
        thumbnail.setImageResource(R.drawable.ic_add_photo_sq_52_dp);
    }
}
