/*
 * Shows up to eight journal photos in a fixed set of slots, plus a hint when there are none and a
 * header, and reports taps to a single PhotoListener. The constructor inflates the layout and
 * looks up every child once. Taps on the header and on all eight photo slots go through one shared
 * click handler, which tells them apart by view identity. Either setData overload can refill the
 * slots: the stats overload resets the section containers first and then delegates to the photos
 * overload with no check-in. The check-in from the latest photos call is kept and handed back with
 * every photo tap.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.data.JournalPhotos;
import com.brivovex.mobile.android.ballpark.data.MyJournalHomeStats;

import java.util.Iterator;
import java.util.Map;

public class JournalPhotosView extends LinearLayout {

    private TextView addPhotosHint;
    private JournalPhotoView addPhotoView;
    private JournalPhotoView photoView1;
    private JournalPhotoView photoView2;
    private JournalPhotoView photoView3;
    private JournalPhotoView photoView4;
    private JournalPhotoView photoView5;
    private JournalPhotoView photoView6;
    private JournalPhotoView photoView7;
    private JournalPhotoView photoView8;

    private View addPhotosView;
    private View noPhotosView;
    private View photogContainer;
    private View headerView;
    /**
     * The eight slots in display order; setData fills them front to back from the photo list.
     */
    private JournalPhotoView[] photoViews;

    /**
     * Check-in given to the last photos setData call. It is null when the data came from the stats
     * overload, and it is passed unchanged to onPhotoClick.
     */
    private JournalHomeCheckin checkin;

    private PhotoListener listener;

    /**
     * Returns this so the call can be chained after construction. While no listener is set, taps
     * do nothing.
     */
    public JournalPhotosView setListener(PhotoListener listener){
        this.listener = listener;
        return this;
    }

    public interface PhotoListener {
        void onPhotoClick(JournalPhoto photo, JournalHomeCheckin checkin);
        void onHeaderClick();
    }

    public JournalPhotosView(final Context context) {
        this(context,null);
    }

    public JournalPhotosView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.journal_photos_view, this);
        addPhotosHint = (TextView) findViewById(R.id.add_photos_hint);
        addPhotoView = (JournalPhotoView) findViewById(R.id.add_photo);
        // The add slot gets no shared click handler; its clicks reach only the listener given to
        // setOnAddPhotoClickListener.
        addPhotoView.setAddPhotoView();

        photoView1 = (JournalPhotoView) findViewById(R.id.photo1);
        photoView2 = (JournalPhotoView) findViewById(R.id.photo2);
        photoView3 = (JournalPhotoView) findViewById(R.id.photo3);
        photoView4 = (JournalPhotoView) findViewById(R.id.photo4);
        photoView5 = (JournalPhotoView) findViewById(R.id.photo5);
        photoView6 = (JournalPhotoView) findViewById(R.id.photo6);
        photoView7 = (JournalPhotoView) findViewById(R.id.photo7);
        photoView8 = (JournalPhotoView) findViewById(R.id.photo8);

        // clickListener is a field initializer, which runs before this constructor body, so it is
        // already set here.
        photoView1.setOnClickListener(clickListener);
        photoView2.setOnClickListener(clickListener);
        photoView3.setOnClickListener(clickListener);
        photoView4.setOnClickListener(clickListener);
        photoView5.setOnClickListener(clickListener);
        photoView6.setOnClickListener(clickListener);
        photoView7.setOnClickListener(clickListener);
        photoView8.setOnClickListener(clickListener);

        addPhotosView = findViewById(R.id.add_photos);
        noPhotosView = findViewById(R.id.no_photos);
        photogContainer = findViewById(R.id.photog);
        headerView = findViewById(R.id.header);
        headerView.setOnClickListener(clickListener);

        photoViews = new JournalPhotoView[] {photoView1, photoView2, photoView3, photoView4,
                                            photoView5, photoView6, photoView7, photoView8};
    }

    /**
     * Any view other than headerView that reaches this handler is one of the eight photo slots, so
     * the cast holds. The photo is read from the slot at tap time, so it reflects the latest
     * setData.
     */
    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == headerView) {
                if (listener != null) {
                    listener.onHeaderClick();
                }
            } else {
                JournalPhoto photo = ((JournalPhotoView) v).getPhoto();
                if (listener != null) {
                    listener.onPhotoClick(photo, checkin);
                }
            }
        }
    };

    public void setOnAddPhotoClickListener(View.OnClickListener listener) {
        addPhotoView.setOnClickListener(listener);
    }

    /**
     * ballparks and actionListener are not read here. Hiding all three containers first leaves the
     * branch taken below as the only thing that decides what is visible.
     */
    public void setData(MyJournalHomeStats stats, Map<String, BallparkCompact> ballparks, JournalActionListener actionListener) {
        addPhotosView.setVisibility(View.GONE);
        noPhotosView.setVisibility(View.GONE);
        photogContainer.setVisibility(View.GONE);

        if(stats != null && stats.getPhotos() != null){
            setData(stats.getPhotos(), null);
        } else {
            // noPhotosView appears only when stats or its photo set is null. A photo set that is
            // present but empty shows the add-photos hint through the other overload instead.
            noPhotosView.setVisibility(View.VISIBLE);
        }
    }

    public void setData(JournalPhotos photos, JournalHomeCheckin checkin) {
        this.checkin = checkin;
        // With 3 photos, slots 1 to 3 become visible with those photos and slots 4 to 8 are gone.
        // With more than 8, only the first 8 the iterator yields are shown.
        if (photos != null && photos.getPhotos().size() > 0) {
                addPhotosHint.setVisibility(View.GONE);
            Iterator<JournalPhoto> iterator = photos.getPhotos().iterator();
            photogContainer.setVisibility(View.VISIBLE);
            for (int i = 0;i<photoViews.length;i++) {
                JournalPhotoView view = photoViews[i];
                if (iterator.hasNext()) {
                    view.setVisibility(View.VISIBLE);
                    view.setData(iterator.next());
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        } else {
            // A null or empty photo set hides every slot but leaves photogContainer as it was, so
            // on the stats path it stays hidden from the earlier reset.
            for (JournalPhotoView photo: photoViews) {
                photo.setVisibility(View.GONE);
            }
            addPhotosHint.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeader() {
        headerView.setVisibility(View.GONE);
    }
}
