/*
 * Holds one video highlight, filled from JSON by Gson through its @SerializedName keys or
 * assembled through Builder, and passed between Android components as a Parcelable. Two URLs are
 * found lazily, the thumbnail from the image cuts and the video from the playback list, and each
 * is cached in its field on the first match. writeToParcel and the Parcel constructor carry values
 * by position, so their field orders must stay identical.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class VideoHighlightModel implements Parcelable {

    private final String TAG = VideoHighlightModel.class.getSimpleName();

    @SerializedName("date")
    String videoDate;

    @SerializedName("id")
    String videoId;

    String headline;

    String description;

    String duration;

    @SerializedName("image")
    HighlightImageModel highlightImageModel;

    @SerializedName("playbacks")
    List<VideoPlayback> videoPlaybacks;

    // a higher res image format
    String highResThumb;

    // video URL
    String highResVideoURL;

    // video datetime stamp
    Date videoDateFormatted;

    boolean shareable;

    String bigBlurb;

    // === CONSTRUCTOR === //
    protected VideoHighlightModel(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; moving one read without its
        // matching write shifts every later value into the wrong field.
        videoDate = in.readString();
        videoId = in.readString();
        headline = in.readString();
        description = in.readString();
        duration = in.readString();
        highlightImageModel = in.readParcelable(HighlightImageModel.class.getClassLoader());
        // readList adds into an existing list, so an empty one is created first.
        videoPlaybacks = new ArrayList<>();
        in.readList(videoPlaybacks, VideoPlayback.class.getClassLoader());
        highResThumb = in.readString();
        highResVideoURL = in.readString();
        // -1 is the null marker written by writeToParcel, so a date exactly one millisecond before
        // the epoch would also come back as null.
        long tmpVideoDateFormatted = in.readLong();
        videoDateFormatted = tmpVideoDateFormatted == -1 ? null : new Date(tmpVideoDateFormatted);
        shareable = in.readByte() != 0;
        bigBlurb = in.readString();
    }

    /**
     * Value object constructor. Use builder.
     *
     * @see {@link Builder}
     */
    private VideoHighlightModel(Builder builder){
        // Copies every builder field except videoDateFormatted, which stays null until
        // setVideoDateFormatted is called.
        videoDate = builder.videoDate;
        videoId = builder.videoId;
        headline = builder.headline;
        description = builder.description;
        duration = builder.duration;
        highlightImageModel = builder.highlightImageModel;
        videoPlaybacks = builder.videoPlaybacks;
        highResThumb = builder.highResThumb;
        highResVideoURL  = builder.highResVideoURL;
        shareable = builder.shareable;
        bigBlurb = builder.bigBlurb;
    }

    /**
     * Value object builder
     */
    public static class Builder{
        /**
         * Package-private fields with no setters, so only code in this package can fill them
         * before build().
         */
        String videoDate;
        String videoId;
        String headline;
        String description;
        String duration;
        HighlightImageModel highlightImageModel;
        List<VideoPlayback> videoPlaybacks;
        String highResThumb;
        String highResVideoURL;
        boolean shareable;
        String bigBlurb;

        public VideoHighlightModel build(){
            return new VideoHighlightModel(this);
        }
    }

    public Date getVideoDateFormatted() {
        // Parses videoDate again on every call with a new formatter and does not read the
        // videoDateFormatted field; for example "2017-04-02T19:05:00-0400" parses to that instant,
        // while text not matching the pattern is logged and gives null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        Date d = null;
        try {
            d = sdf.parse(videoDate);
        } catch (ParseException e) {
            Timber.tag(TAG).e(e, "Couldn't parse date");
        }
        return d;
    }

    public void setVideoDateFormatted(String dateTime) {
        // The parsed value goes into the field that writeToParcel writes; on a parse failure the
        // field keeps its previous value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        try {
            videoDateFormatted = sdf.parse(dateTime);
        } catch (ParseException e) {
            Timber.tag(TAG).e(e, "Couldn't parse date");
        }
    }

    public String getId() {
        return videoId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDuration() {
        return duration;
    }

    public String getHighResThumb() {
        // The first cut whose source URL contains "th_43" is cached so later calls skip the loop;
        // if none matches, the field stays null and the loop runs again on the next call.
        if (highResThumb == null) {
            for(ImageCut cut : highlightImageModel.getImageCuts()) {
                if (cut.getSourceURL().contains("th_43")) {
                    highResThumb = cut.getSourceURL();
                    break;
                }
            }

        }

        return highResThumb;
    }

    public String getHighResVideoURL() {
        // Takes the first playback whose name equals "HTTP_CLOUD_MOBILE" exactly, case included,
        // and caches its URL; with no match it returns null and searches again next time.
        if (highResVideoURL == null) {
            for(VideoPlayback vidPlayback : videoPlaybacks) {
                if (vidPlayback.getName().equals("HTTP_CLOUD_MOBILE")) {
                    highResVideoURL = vidPlayback.getUrl();
                    break;
                }
            }
        }
        return highResVideoURL;
    }

    public String getBigBlurb() {
        return bigBlurb;
    }

    public boolean isShareable() {
        return shareable;
    }

    // === PARCELABLE METHODS === //
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoDate);
        dest.writeString(videoId);
        dest.writeString(headline);
        dest.writeString(description);
        dest.writeString(duration);
        dest.writeParcelable(highlightImageModel, flags);
        dest.writeList(videoPlaybacks);
        dest.writeString(highResThumb);
        dest.writeString(highResVideoURL);
        // A long cannot hold null, so a missing date is written as -1.
        dest.writeLong(videoDateFormatted != null ? videoDateFormatted.getTime() : -1L);
        dest.writeByte((byte) (shareable ? 1 : 0));
        dest.writeString(bigBlurb);
    }

    public static final Creator<VideoHighlightModel> CREATOR = new Creator<VideoHighlightModel>() {
        @Override
        public VideoHighlightModel createFromParcel(Parcel in) {
            return new VideoHighlightModel(in);
        }

        @Override
        public VideoHighlightModel[] newArray(int size) {
            return new VideoHighlightModel[size];
        }
    };
}
