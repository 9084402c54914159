/*
 * Shows a list of links as a grid of image-and-label cells inside one list row and reports taps on
 * those cells. bind reads the row's data as a list of Link, wraps it in a new GridAdapter and sets
 * that adapter on the StaticGridView that forms the row's root view. The adapter inflates a new
 * cell or reuses an old one, keeps a GridItemViewHolder in the cell's tag, and binds the link for
 * that position. A tap sends an analytics event when the team and link names are usable, then
 * passes the cell and its link to the listener. With no listener, a tap does nothing, not even
 * tracking.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.views.StaticGridView;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.DateUtils;

import java.util.List;

public class BallparkGuideGridLinkViewHolder extends BallparkGuideBaseViewHolder {

    protected StaticGridView gridView;
    protected GridItemClickListener listener;
    private final TeamModelHelper teamModelHelper;
    private final AnalyticsTracker2 tracker;
    private final Ballpark ballpark;

    public BallparkGuideGridLinkViewHolder(View itemView, GridItemClickListener listener,
                                           TeamModelHelper teamModelHelper,
                                           AnalyticsTracker2 tracker, Ballpark ballpark) {
        super(itemView);
        // The row's item view must itself be a StaticGridView. Any other view type makes this cast
        // throw ClassCastException.
        this.gridView = (StaticGridView) itemView;
        this.listener = listener;
        this.teamModelHelper = teamModelHelper;
        this.tracker = tracker;
        this.ballpark = ballpark;
    }

    @Override
    public void bind() {
        // The cast is unchecked. A list holding other element types gets through here and fails
        // later, at the (Link) cast in getView.
        List<Link> list = (List<Link>) getData();
        // A fresh adapter is built on every bind, so the grid draws its cells from the current
        // list rather than keeping the previous one.
        GridAdapter adapter = new GridAdapter(list);
        gridView.setAdapter(adapter);
    }

    private class GridAdapter extends BaseAdapter {

        private List<Link> items;

        public GridAdapter(List<Link> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemViewHolder viewHolder;
            // A recycled cell already carries the GridItemViewHolder stored in its tag when it was
            // first inflated. Only new cells pay for inflation and view lookup.
            if (convertView != null) {
                viewHolder = (GridItemViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(itemView.getContext()).inflate(
                        R.layout.view_ballpark_guide_grid_item, parent, false);
                viewHolder = new GridItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder.bindLink((Link) getItem(position));
            return convertView;
        }
    }

    public class GridItemViewHolder {

        /**
         * bindLink sets this field and the click listener reads it, so a reused cell reports the
         * link it currently shows. It stays null until the first bindLink call.
         */
        Link link;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.text)
        TextView text;

        public GridItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    // The team is looked up when the tap happens, using the ballpark's team id.
                    // The event is sent only if the team code and the link's display name are both
                    // non-empty. For a link named "Parking", the values passed are "Ballpark", the
                    // team code, "Parking Click" and the ballpark's name.
                    TeamModel teamModel = teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId());

                    if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode) && link != null && !TextUtils.isEmpty(link.getDisplayName())) {
                        String itemName = link.getDisplayName();
                        tracker.trackEvent("Ballpark", teamModel.teamCode, itemName + " Click", ballpark.getName());
                    }

                    // The listener is called whether or not the tracking condition above held.
                    listener.onItemClick(GridItemViewHolder.this, link);
                }
            });
        }

        public void bindLink(Link link) {
            this.link = link;
            text.setText(link.getDisplayName());

            DateUtils.loadImage(image, 0, link.getImageURL());
        }

    }

    public interface GridItemClickListener {
        void onItemClick(GridItemViewHolder view, Link link);
    }

}
