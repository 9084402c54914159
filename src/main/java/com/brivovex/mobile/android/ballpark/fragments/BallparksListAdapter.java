/*
 * Keeps two parallel lists, rows and rowTypes, that always share the same length and indexes, and
 * rebuilds both in refresh(). Every setter stores its input and calls refresh(), so the rows, the
 * distances and notifyDataSetChanged() always follow the latest venues, address and location
 * flags. The row type picks the view holder and the header id, and the sticky header decoration
 * groups rows that share a header id under one header. Taps go through an internal listener that
 * first tracks the selection and then forwards it.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Context;
import android.location.Address;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.viewholders.ActionMessageViewHolder;
import com.brivovex.mobile.android.ballpark.viewholders.BallparkGroupedItemViewHolder;
import com.brivovex.mobile.android.ballpark.viewholders.BallparkHeaderViewHolder;
import com.brivovex.mobile.android.ballpark.viewholders.BallparkItemViewHolder;
import com.brivovex.mobile.android.ballpark.views.decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the ballpark list (BallparksListFragment), in sections with sticky headers:
 * <ul>
 * <li>a location message on top when the user's location is missing (no permission, location
 * services off, or the lookup failed); its action is handed to the ErrorListener;</li>
 * <li>"Nearby Ballparks": the closest ballparks with their distance, once an address is known;</li>
 * <li>"All Ballparks": every ballpark by team name, each with its team's related ballparks.</li>
 * </ul>
 * A tap on a ballpark is tracked and passed to the VenueListener.
 */
public class BallparksListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyHeaderAdapter<BallparkHeaderViewHolder> {

    /** Why the user's location is not available; each has its own message and action. */
    public enum LocationError {
        /**
         * currentLocationError() picks one of these, checking the permission first, so
         * MISSING_LOCATION_PERMISSION wins when the permission is missing and the location is also
         * unavailable.
         */
        MISSING_LOCATION_PERMISSION, LOCATION_SETTING_OFF, LOCATION_FETCH_ERROR
    }

    /** Number of ballparks the nearby section shows. */
    static final int NEARBY_COUNT = 3;

    /**
     * Converts the miles from DateUtils into meters, for example 2 miles becomes 3218.688 meters.
     */
    private static final double METERS_PER_MILE = 1609.344;

    /**
     * These values are stored in rowTypes; onCreateViewHolder and onBindViewHolder treat
     * TYPE_BALLPARK as their default branch.
     */
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_NEARBY = 1;
    private static final int TYPE_BALLPARK = 2;

    /**
     * All rows with the same header id sit under one sticky header; the message row gets
     * NO_HEADER_ID instead.
     */
    private static final long HEADER_NEARBY = 1;
    private static final long HEADER_ALL = 2;

    private final RecyclerView recyclerView;
    private final AnalyticsTracker2 tracker;
    private final TeamModelHelper teamModelHelper;

    private BallparksListFragment.ErrorListener errorListener;
    private BallparksListFragment.VenueListener venueListener;

    private List<BallparkVenueCompact> venues = new ArrayList<>();
    private Address address;
    private boolean permissionMissing;
    /**
     * Cleared by setAddress, so a fetch-error message goes away once an address arrives;
     * permissionMissing is cleared only by its own setter.
     */
    private boolean locationUnavailable;

    /** The rows in order: a LocationError, or a BallparkVenueCompact of the nearby or all section. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Read by the same index as rows; refresh() clears and fills the two lists together, and the
     * casts in onBindViewHolder depend on that.
     */
    private final List<Integer> rowTypes = new ArrayList<>();
    /**
     * Filled only while the nearby section is built, and it covers related ballparks too; with no
     * address, or with a location error, it stays empty and lookups return null.
     */
    private final Map<BallparkVenueCompact, Double> distances = new HashMap<>();

    /**
     * Tracking is skipped when the team id is unknown or there is no tracker, and forwarding is
     * skipped until setVenueListener has been called; the tap is still forwarded when tracking is
     * skipped.
     */
    private final BallparksListFragment.VenueListener trackingVenueListener = new BallparksListFragment.VenueListener() {
        @Override
        public void onVenueSelected(BallparkVenueCompact venue, int position, boolean age21Plus, boolean activeGameday, boolean stars) {
            TeamModel team = teamModelHelper.getTeamModelByTeamId(venue.getTeamId());
            if (team != null && tracker != null) {
                tracker.trackVenueSelected(team.teamCode, venue.getVenueName());
            }
            if (venueListener != null) {
                venueListener.onVenueSelected(venue, position, age21Plus, activeGameday, stars);
            }
        }
    };

    /**
     * The RecyclerView is used only for its Context, which reaches the LocationManager in
     * currentLocationError().
     */
    public BallparksListAdapter(RecyclerView recyclerView, AnalyticsTracker2 tracker, TeamModelHelper teamModelHelper) {
        this.recyclerView = recyclerView;
        this.tracker = tracker;
        this.teamModelHelper = teamModelHelper;
    }

    public void setErrorListener(BallparksListFragment.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setVenueListener(BallparksListFragment.VenueListener venueListener) {
        this.venueListener = venueListener;
    }

    public void setVenues(List<BallparkVenueCompact> venues) {
        // A null list becomes an empty one, and a list that is not null is copied, so later
        // changes by the caller don't reach the rows until the next setVenues.
        this.venues = venues != null ? new ArrayList<>(venues) : new ArrayList<BallparkVenueCompact>();
        refresh();
    }

    /** The user's address: the nearby section and the distances follow it. */
    public void setAddress(Address address) {
        this.address = address;
        this.locationUnavailable = false;
        refresh();
    }

    public void setPermissionMissing(boolean permissionMissing) {
        this.permissionMissing = permissionMissing;
        refresh();
    }

    public void setLocationUnavailable(boolean locationUnavailable) {
        this.locationUnavailable = locationUnavailable;
        refresh();
    }

    /** Rebuilds the rows from the current venues, address and location state. */
    public void refresh() {
        // Clearing distances here stops the distances of an earlier address from being bound after
        // the address is lost.
        rows.clear();
        rowTypes.clear();
        distances.clear();

        LocationError error = currentLocationError();
        if (error != null) {
            rows.add(error);
            rowTypes.add(TYPE_MESSAGE);
        }

        // The nearby section needs both an address and no error, so a missing permission hides the
        // nearby rows even while an old address is still set.
        if (address != null && error == null) {
            List<BallparkVenueCompact> located = new ArrayList<>();
            // Related ballparks count as well, so one of them can appear in the nearby section on
            // its own.
            for (BallparkVenueCompact venue : allVenues()) {
                Double distance = distanceTo(venue);
                distances.put(venue, distance);
                // Venues with no coordinates still get an entry in distances but are left out of
                // the nearby candidates.
                if (distance != Double.MAX_VALUE) {
                    located.add(venue);
                }
            }
            Collections.sort(located, new Comparator<BallparkVenueCompact>() {
                @Override
                public int compare(BallparkVenueCompact a, BallparkVenueCompact b) {
                    return Double.compare(distances.get(a), distances.get(b));
                }
            });
            // Takes at most NEARBY_COUNT rows: 5 located venues give 3 nearby rows, and 2 located
            // venues give 2.
            for (int i = 0; i < located.size() && i < NEARBY_COUNT; i++) {
                rows.add(located.get(i));
                rowTypes.add(TYPE_NEARBY);
            }
        }

        // Only the top-level venues are sorted here, case-insensitively; their related ballparks
        // reach the screen through bindWithRelated.
        List<BallparkVenueCompact> byTeam = new ArrayList<>(venues);
        Collections.sort(byTeam, new Comparator<BallparkVenueCompact>() {
            @Override
            public int compare(BallparkVenueCompact a, BallparkVenueCompact b) {
                return teamName(a).compareToIgnoreCase(teamName(b));
            }
        });
        for (BallparkVenueCompact venue : byTeam) {
            rows.add(venue);
            rowTypes.add(TYPE_BALLPARK);
        }

        notifyDataSetChanged();
    }

    private LocationError currentLocationError() {
        if (permissionMissing) {
            return LocationError.MISSING_LOCATION_PERMISSION;
        }
        if (locationUnavailable) {
            // The setting counts as off when there is no LocationManager or when both the GPS and
            // the network providers are disabled; with GPS off and the network on, the error is
            // LOCATION_FETCH_ERROR.
            LocationManager locationManager = (LocationManager) recyclerView.getContext().getSystemService(Context.LOCATION_SERVICE);
            boolean off = locationManager == null
                    || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            return off ? LocationError.LOCATION_SETTING_OFF : LocationError.LOCATION_FETCH_ERROR;
        }
        return null;
    }

    /** The venues and their related-by-team ballparks. */
    private List<BallparkVenueCompact> allVenues() {
        // Each venue is followed by its related ballparks, and duplicates are kept.
        List<BallparkVenueCompact> all = new ArrayList<>();
        for (BallparkVenueCompact venue : venues) {
            all.add(venue);
            all.addAll(venue.getRelatedByTeamBallparks());
        }
        return all;
    }

    /** Meters from the address to the venue; Double.MAX_VALUE when the venue has no coordinates. */
    private Double distanceTo(BallparkVenueCompact venue) {
        // A missing latitude or longitude gives the Double.MAX_VALUE that refresh() compares
        // against to drop the venue from the nearby section.
        if (venue.getLatitude() == null || venue.getLongitude() == null) {
            return Double.MAX_VALUE;
        }
        // DateUtils gives miles; the rows take meters.
        return DateUtils.distanceBetween(address.getLatitude(), address.getLongitude(),
                venue.getLatitude(), venue.getLongitude()) * METERS_PER_MILE;
    }

    private String teamName(BallparkVenueCompact venue) {
        TeamModel team = teamModelHelper.getTeamModelByTeamId(venue.getTeamId());
        if (team != null && team.teamName != null) {
            return team.teamName;
        }
        // Falls back to the venue name and then to an empty string, so the sort comparator never
        // meets a null.
        return venue.getVenueName() != null ? venue.getVenueName() : "";
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_MESSAGE:
                return new ActionMessageViewHolder(inflater.inflate(R.layout.view_ballpark_list_message, parent, false));
            case TYPE_NEARBY:
                return new BallparkItemViewHolder(inflater.inflate(R.layout.view_ballpark_list_item_nearby, parent, false),
                        teamModelHelper, true);
            default:
                return new BallparkGroupedItemViewHolder(inflater.inflate(R.layout.view_ballpark_list_item, parent, false),
                        teamModelHelper, true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        switch (rowTypes.get(position)) {
            case TYPE_MESSAGE:
                bindMessage((ActionMessageViewHolder) holder, (LocationError) row);
                break;
            case TYPE_NEARBY:
                BallparkVenueCompact nearby = (BallparkVenueCompact) row;
                ((BallparkItemViewHolder) holder).bind(trackingVenueListener, nearby, distances.get(nearby));
                break;
            default:
                ((BallparkGroupedItemViewHolder) holder).bindWithRelated(trackingVenueListener,
                        (BallparkVenueCompact) row, distances);
                break;
        }
    }

    private void bindMessage(ActionMessageViewHolder holder, final LocationError error) {
        int message;
        int action;
        // The default branch covers LOCATION_FETCH_ERROR and offers a retry action.
        switch (error) {
            case MISSING_LOCATION_PERMISSION:
                message = R.string.guide_location_permission_message;
                action = R.string.guide_location_permission_action;
                break;
            case LOCATION_SETTING_OFF:
                message = R.string.guide_location_off_message;
                action = R.string.guide_location_off_action;
                break;
            default:
                message = R.string.guide_location_error_message;
                action = R.string.error_retry;
                break;
        }
        // The listener captures this row's error, and errorListener is read at click time, so a
        // listener set after binding still gets the click.
        holder.bindMessage(message, action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorListener != null) {
                    errorListener.handleError(error);
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Message rows fall through to NO_HEADER_ID, so the location message has no sticky header
        // above it.
        switch (rowTypes.get(position)) {
            case TYPE_NEARBY:
                return HEADER_NEARBY;
            case TYPE_BALLPARK:
                return HEADER_ALL;
            default:
                return StickyHeaderDecoration.NO_HEADER_ID;
        }
    }

    @Override
    public BallparkHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new BallparkHeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_ballpark_list_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(BallparkHeaderViewHolder holder, int position) {
        // Any header id other than HEADER_NEARBY gets the "all ballparks" title.
        holder.setTitle(holder.itemView.getContext().getString(getHeaderId(position) == HEADER_NEARBY
                ? R.string.guide_nearby_ballparks : R.string.guide_all_ballparks));
    }
}
