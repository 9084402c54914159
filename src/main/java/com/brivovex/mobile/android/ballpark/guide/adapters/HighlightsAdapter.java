/*
 * Builds the event page's list from three child adapters in a fixed order (header, videos, photos)
 * and feeds them from fields kept on this outer class. setData stores the fragment, ballpark,
 * event, photos, check-in and fetch listener; it creates the children on the first call and
 * afterwards only updates the header's event. setVideoHighlights and showEmptyVideoHighlights
 * change the highlight state. Each change calls notifyDataSetChanged, and the inner adapters read
 * the outer fields whenever they count or bind, so no data is copied into them.
 */
package com.brivovex.mobile.android.ballpark.guide.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.GuideHeaderAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.SectionAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.data.JournalPhotos;
import com.brivovex.mobile.android.ballpark.fragments.BallparkVideosView;
import com.brivovex.mobile.android.ballpark.guide.fragments.BallparkEventFragment;
import com.brivovex.mobile.android.ballpark.listeners.HighlightsFetchListener;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The event page's list: the event's header (ballpark and event, no actions), its video highlights (loading
 * until they arrive or are known to be none; a tap on the error asks for them again) and the user's journal
 * photos of the event (a tap opens them).
 */
public class HighlightsAdapter extends GuideAdapter {

    /**
     * Handed to each BallparkVideosView made for the videos row.
     */
    private final AnalyticsTracker2 tracker;
    /**
     * Used only to build the header adapter on the first setData.
     */
    private final TeamModelHelper teamModelHelper;
    /**
     * Asked whether the event's schedule id has highlights while none have arrived yet.
     */
    private final BallparkLookup ballparkDb;

    private BallparkEventFragment fragment;
    private Ballpark ballpark;
    private TicketScheduleEvent event;
    private JournalPhotos journalPhotos;
    private JournalHomeCheckin checkin;
    private HighlightsFetchListener fetchListener;
    private List<VideoHighlightModel> highlights;
    private String teamId;
    /**
     * True once the highlights are known to be none, whereas a null list alone means they have not
     * been received yet.
     */
    private boolean highlightsEmpty;

    public HighlightsAdapter(AnalyticsTracker2 tracker, TeamModelHelper teamModelHelper, BallparkLookup ballparkDb,
                             NtpClock ntpClock) {
        this.tracker = tracker;
        this.teamModelHelper = teamModelHelper;
        this.ballparkDb = ballparkDb;
    }

    public void setData(BallparkEventFragment fragment, Ballpark ballpark, TicketScheduleEvent event,
                        JournalPhotos journalPhotos, JournalHomeCheckin checkin, HighlightsFetchListener fetchListener) {
        this.fragment = fragment;
        this.ballpark = ballpark;
        this.event = event;
        this.journalPhotos = journalPhotos;
        this.checkin = checkin;
        this.fetchListener = fetchListener;
        // The children are made only once so that later calls don't add them again; the header at
        // index 0 is then updated in place, which relies on the add order below.
        if (getAdapters().isEmpty()) {
            addAdapter(new GuideHeaderAdapter(ballpark, null, teamModelHelper, event, true));
            addAdapter(new VideosAdapter());
            addAdapter(new PhotosAdapter());
        } else {
            ((GuideHeaderAdapter) getAdapters().get(0)).setEvent(event);
            notifyDataSetChanged();
        }
    }

    public void setVideoHighlights(List<VideoHighlightModel> highlights, String teamId) {
        this.highlights = highlights;
        this.teamId = teamId;
        // A null list and an empty list both count as none, so the videos row shows its
        // no-highlights text.
        this.highlightsEmpty = highlights == null || highlights.isEmpty();
        notifyDataSetChanged();
    }

    public void showEmptyVideoHighlights() {
        this.highlights = null;
        this.highlightsEmpty = true;
        notifyDataSetChanged();
    }

    private class VideosAdapter extends SectionAdapter {

        @Override
        public int getLayoutId(int section) {
            return R.layout.view_guide_videos;
        }

        @Override
        public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
            // Each view holder gets a new videos view; it keeps the fetch listener set when the
            // holder is created, so a later setData does not reach holders already made.
            final BallparkVideosView videosView = new BallparkVideosView(v.getContext(), tracker);
            videosView.setFetchVideoHighlightsListener(fetchListener);
            videosView.setData(false, "Event Detail");
            ((ViewGroup) v).addView(videosView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BallparkGuideBaseViewHolder<Object>(v) {
                @Override
                public void bind() {
                    // Highlights that have arrived are shown. The no-highlights text shows when
                    // they are known to be empty, when there is no event, or when the lookup says
                    // the event has none. When none have arrived but the lookup says some exist,
                    // the view is left as it is.
                    if (highlights != null && !highlights.isEmpty()) {
                        // A null team id is passed as an empty string.
                        videosView.showHighlights(highlights, teamId != null ? teamId : "");
                    } else if (highlightsEmpty || event == null || !ballparkDb.hasVideoHighlights(event.getScheduleId())) {
                        videosView.showError(videosView.getContext().getString(R.string.video_view_no_highlights));
                    }
                }
            };
        }

        @Override
        public Object getItem(int position) {
            return highlights;
        }

        @Override
        public int getItemCount() {
            // The videos row exists only for games; other events and a null event get no row.
            return event != null && event.isGame() ? 1 : 0;
        }
    }

    private class PhotosAdapter extends SectionAdapter {

        @Override
        public int getLayoutId(int section) {
            return R.layout.view_event_journal_photos;
        }

        @Override
        public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
            final TextView title = (TextView) v.findViewById(R.id.event_photos_title);
            final LinearLayout photosRow = (LinearLayout) v.findViewById(R.id.event_photos_row);
            // The tap reads the fields when it happens, so it follows the latest setData, and it
            // does nothing until a fragment and an event are set.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fragment != null && event != null) {
                        fragment.openJournalPhotosScreen(ballpark, ballpark != null ? ballpark.getId() : null,
                                event.getScheduleId(), checkin);
                    }
                }
            });
            return new BallparkGuideBaseViewHolder<JournalPhotos>(v) {
                @Override
                public void bind() {
                    List<JournalPhoto> photos = getItem().getPhotos();
                    // The title's plural form and number both come from the photo count, so three
                    // photos pick the form for 3 and fill in 3.
                    title.setText(title.getResources().getQuantityString(R.plurals.event_photos_count,
                            photos.size(), photos.size()));
                    // Removing the old thumbnails keeps a rebound row from stacking a second set.
                    photosRow.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(photosRow.getContext());
                    for (JournalPhoto photo : photos) {
                        ImageView thumbnail = (ImageView) inflater.inflate(R.layout.view_event_journal_photo, photosRow, false);
                        Glide.with(thumbnail.getContext()).load(photo.getImageUrl()).into(thumbnail);
                        photosRow.addView(thumbnail);
                    }
                }
            };
        }

        @Override
        public Object getItem(int position) {
            return journalPhotos;
        }

        @Override
        public int getItemCount() {
            // The row, and so its bind, exists only while there are photos to show.
            return journalPhotos != null && !journalPhotos.getPhotos().isEmpty() ? 1 : 0;
        }
    }
}
