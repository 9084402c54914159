/*
 * Backs the history grid with a list of ballparks and a map from ballpark id to that ballpark's
 * check-ins. setData replaces both and redraws. getView binds the name, thumbnail and visited
 * state for each position, reusing recycled row views.
 */
package com.brivovex.mobile.android.ballpark.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckIn;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ballparks of the check-in history grid (BallparkCheckInHistoryActivity), each with its picture
 * and name; a ballpark with no check-in in the data (keyed by ballpark id) is shown dimmed.
 */
public class CheckInAdapter extends BaseAdapter {

    /**
     * Alpha of a row whose ballpark has no check-ins; visited rows are fully opaque.
     */
    private static final float NOT_VISITED_ALPHA = 0.4f;

    private final LayoutInflater inflater;
    /**
     * Bound to the main looper and handed to ImageLoader.load along with each row's thumbnail.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<String, List<CheckIn>> checkIns = new HashMap<>();
    private List<Ballpark> ballparks = new ArrayList<>();

    public CheckInAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(Map<String, List<CheckIn>> checkIns, List<Ballpark> ballparks) {
        // Null arguments become empty collections, so getCount and getView never see null; a null
        // ballpark list shows an empty grid.
        this.checkIns = checkIns != null ? checkIns : new HashMap<String, List<CheckIn>>();
        this.ballparks = ballparks != null ? ballparks : new ArrayList<Ballpark>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ballparks.size();
    }

    @Override
    public Object getItem(int position) {
        return ballparks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay the same across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.ballpark_check_in_history_item, parent, false);
        Ballpark ballpark = ballparks.get(position);
        List<CheckIn> ballparkCheckIns = checkIns.get(ballpark.getId());
        ((TextView) view.findViewById(R.id.name)).setText(ballpark.getName());
        ImageLoader.load((ImageView) view.findViewById(R.id.image), ballpark.getThumbnailUrl(), handler);
        // Alpha is set on every bind because a recycled view keeps the last row's value. A
        // ballpark id missing from the map, or mapped to an empty list, gives 0.4; one with two
        // check-ins gives 1.
        view.setAlpha(ballparkCheckIns == null || ballparkCheckIns.isEmpty() ? NOT_VISITED_ALPHA : 1f);
        return view;
    }
}
