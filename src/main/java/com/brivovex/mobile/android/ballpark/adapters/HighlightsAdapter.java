/*
 * Turns a highlights feed into list rows. setHighlights copies the feed's media entries, minus
 * those the subclass hides, into one list, and setExpanded switches between showing all of them
 * and only the first few. Both post one shared runnable to the caller's handler, so the list is
 * notified on that handler's thread after the change. getView reads the headline, duration and
 * first thumbnail from each entry's JSON and marks the row selected as the subclass decides.
 */
package com.brivovex.mobile.android.ballpark.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a highlights feed ("highlights.media", as the services send it converted from XML): headline,
 * duration and thumbnail of each highlight, the row's tag the Highlight itself. Collapsed, only the first
 * COLLAPSED_COUNT rows show; subclasses choose which highlights are selected and which are hidden.
 */
public abstract class HighlightsAdapter extends BaseAdapter {

    /**
     * Rows shown while collapsed: with five highlights getCount is 3 collapsed and 5 expanded;
     * with two it is 2 either way.
     */
    static final int COLLAPSED_COUNT = 3;

    private final Context context;
    private final Handler handler;
    private final List<Highlight> highlights = new ArrayList<>();
    private boolean expanded;

    private final Runnable notifyChanged = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    public HighlightsAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public abstract boolean isSelected(Highlight highlight);

    protected abstract boolean isHidden(Highlight highlight);

    /** Takes the feed's highlights that are not hidden; a null feed empties the list. */
    public void setHighlights(Highlight feed) {
        // A feed lacking highlights.media also ends with an empty list, because the clear comes
        // first.
        highlights.clear();
        JSONArray media = feed != null ? feed.getJSONArrayByPath("highlights.media") : null;
        if (media != null) {
            for (int i = 0; i < media.length(); i++) {
                // Entries that are not JSON objects come back null from optJSONObject and are
                // skipped along with hidden ones.
                Highlight highlight = (Highlight) media.optJSONObject(i);
                if (highlight != null && !isHidden(highlight)) {
                    highlights.add(highlight);
                }
            }
        }
        handler.post(notifyChanged);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        handler.post(notifyChanged);
    }

    @Override
    public int getCount() {
        // Collapsing only shrinks the visible count; getItem still indexes the full list, and
        // every visible position lies within it.
        return expanded ? highlights.size() : Math.min(COLLAPSED_COUNT, highlights.size());
    }

    @Override
    public Highlight getItem(int position) {
        return highlights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.wrap_highlight_item, parent, false);
        }
        Highlight highlight = getItem(position);
        ((TextView) view.findViewById(R.id.highlight_headline)).setText(getText(highlight.optJSONObject("headline")));
        ((TextView) view.findViewById(R.id.highlight_duration)).setText(getText(highlight.optJSONObject("duration")));

        ImageView thumbnail = (ImageView) view.findViewById(R.id.highlight_thumbnail);
        String thumbUrl = getFirstThumb(highlight);
        // Glide loads into the recycled ImageView; a row without a thumbnail clears the image so
        // the previous row's picture does not remain.
        if (thumbUrl != null) {
            Glide.with(context).load(thumbUrl).into(thumbnail);
        } else {
            thumbnail.setImageDrawable(null);
        }

        // Set on every bind because row views are recycled.
        view.setSelected(isSelected(highlight));
        view.setTag(highlight);
        return view;
    }

    private static String getText(JSONObject object) {
        // Text nodes hold their value under "__text__"; a missing object gives null, which setText
        // shows as empty text.
        return object != null ? object.optString("__text__") : null;
    }

    private static String getFirstThumb(Highlight highlight) {
        JSONArray thumbs = highlight.getJSONArrayByPath("thumbnails.thumb");
        // An absent or empty thumbnails.thumb array yields null, and getView then clears the
        // image.
        if (thumbs == null || thumbs.length() == 0) {
            return null;
        }
        return getText(thumbs.optJSONObject(0));
    }
}
