/*
 * Shows one tweet in an inflated row: an icon for reply, photo or location, a short age label, the
 * profile picture, and the text, name and username. onFinishInflate binds the child views, so
 * setTweet can only run after inflation. setTweet masks each entry of a given word list with
 * random symbols, swaps entity spans in the text for their display URLs, and stores the tweet as
 * the tag of the padding layout, which getTag returns.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TwitterSearchModel;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;

import timber.log.Timber;

public class TweetView extends RelativeLayout {
    View innerElement;
    TextView timeView;
    RelativeLayout paddingLayout;
    int tweetCount = 0;
    ImageView tweetInfoIcon;
    TextView htmlTextView;
    ImageView profileImageView;
    TextView nameView;
    TextView usernameView;

    /**
     * Shared by every row; it finds the target ImageView under the "imageView" key in params, sets
     * the loaded bitmap on success and clears the image on error.
     */
    private static ResponseCallback imageCallback = new ResponseCallback() {

        @Override
        public void onSuccess(final Object response, final Map<?, ?> params) {
            final ImageView tweetThumb = (ImageView) params.get("imageView");
            tweetThumb.setImageBitmap((Bitmap) response);
        }

        @Override
        public void onError(final Exception error, final Map<?, ?> params) {
            final ImageView tweetThumb = (ImageView) params.get("imageView");
            tweetThumb.setImageDrawable(null);

        }
    };

    public TweetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TweetView(final Context context) {
        super(context);
    }

    public TweetView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        innerElement = findViewById(R.id.inner_element);
        paddingLayout = (RelativeLayout) findViewById(R.id.padding);
        timeView = (TextView) findViewById(R.id.time_info);
        profileImageView = (ImageView) findViewById(R.id.user_profile_icon);
        htmlTextView = (TextView) findViewById(R.id.html_text);
        nameView = (TextView) findViewById(R.id.user);
        tweetInfoIcon = (ImageView) findViewById(R.id.tweet_info);
        usernameView = (TextView) findViewById(R.id.username);
    }

    @Override
    public Object getTag() {
        // Returns the tweet stored by setTweet rather than this view's own tag, so a caller
        // holding the row gets its tweet back.
        return paddingLayout.getTag();
    }

    private static String SPECIAL_CHARS = "!&$%*";

    public void setTweet(final TwitterSearchModel.Tweet tweet, final Random random, final String[] bSet) {
        paddingLayout.setTag(tweet);
        // When several apply, reply wins over photo and photo over location.
        if (tweet.isReply()) {
            tweetInfoIcon.setVisibility(VISIBLE);
            tweetInfoIcon.setImageResource(R.drawable.ic_tweet_attr_convo);
        } else if (tweet.hasImage()) {
            tweetInfoIcon.setVisibility(VISIBLE);
            tweetInfoIcon.setImageResource(R.drawable.ic_tweet_attr_photo);
        } else if (tweet.isGeo()) {
            tweetInfoIcon.setVisibility(VISIBLE);
            tweetInfoIcon.setImageResource(R.drawable.ic_tweet_attr_geo);
        } else {
            tweetInfoIcon.setImageDrawable(null);
            tweetInfoIcon.setVisibility(GONE);
        }

        long time_difference = System.currentTimeMillis() - tweet.getCreated().getTime();
        // A creation time in the future becomes 1 ms and so shows as "0s".
        if (time_difference < 0) {
            time_difference = 1;
        }
        time_difference = time_difference / 1000L;
        String timeText;
        // Units step up by truncating division: 3,700 s becomes 61 m, then 1 h, shown as "1h";
        // 90,000 s becomes 25 h, then 1 d.
        if (time_difference > 59) {
            time_difference = time_difference / 60;
            if (time_difference > 59) {
                time_difference = time_difference / 60;
                if (time_difference > 23) {
                    time_difference = time_difference / 24;
                    timeText = time_difference + "d";
                } else {
                    timeText = time_difference + "h";
                }
            } else {
                timeText = time_difference + "m";
            }
        } else {
            timeText = time_difference + "s";
        }

        ImageLoader.loadImageWithCallback(profileImageView, tweet.getProfileImageUrl(), getHandler(), imageCallback);
        timeView.setText(timeText);
        String text = tweet.getText();
        String name = tweet.getName();
        String username = tweet.getUsername();

        for (final String word : bSet) {
            // Each list entry is compiled as a case-insensitive regular expression, and every
            // match in text, name and username is replaced with the same random symbol string, as
            // long as the entry.
            Pattern p = Pattern.compile(word, Pattern.CASE_INSENSITIVE);
            String s = randomString(random, word.length());
            text = p.matcher(text).replaceAll(s);
            name = p.matcher(name).replaceAll(s);
            username = p.matcher(username).replaceAll(s);
        }

        final List<TwitterSearchModel.Tweet.Entity> entityList = tweet.getEntities();

        StringBuilder tml = new StringBuilder(text);
        // If the entities are listed in text order, walking backwards means a display URL of a
        // different length never shifts the indices of spans still to be replaced.
        for (int i = entityList.size() - 1; i > -1; i--) {
            final TwitterSearchModel.Tweet.Entity entity = entityList.get(i);
            final JSONArray indices = entity.getIndices();
            final int startIndex = indices.optInt(0);
            final int endIndex = indices.optInt(1);
            // Spans with an index of -1 or with an end not past the start are skipped; a start
            // past the text length throws inside replace, and that entity is only logged.
            if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
                try {
                    tml.replace(startIndex,
                            endIndex,
                            "");
                    tml.insert(
                            startIndex,
                            entity.getDisplayUrl());
                } catch (Exception e) {
                    Timber.e("Exception occurred",e.getMessage());
                }
            }
        }

        htmlTextView.setText(tml);
        nameView.setText(name);

        usernameView.setText("@" + username);

    }

    /**
     * Builds size characters, each picked uniformly from SPECIAL_CHARS with the caller's Random;
     * size 0 gives an empty string.
     */
    private static String randomString(Random rnd, int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(SPECIAL_CHARS.charAt(rnd.nextInt(SPECIAL_CHARS.length())));
        }

        return sb.toString();
    }

    /**
     * Changes the background of the inner element only, not of this layout.
     */
    public void setInnerBackgroundResource(final int resId) {
        innerElement.setBackgroundResource(resId);
    }
}
