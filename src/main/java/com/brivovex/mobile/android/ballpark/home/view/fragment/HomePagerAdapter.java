package com.brivovex.mobile.android.ballpark.home.view.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.PartnerVenue;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.fragments.PagerAdapterBase;
import com.brivovex.mobile.android.ballpark.fragments.StatsPage;
import com.brivovex.mobile.android.ballpark.guide.fragments.BallparkGuideFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketDashboardFragment;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.views.pager.ImagePagerStrip;

/**
 * The home page's pages: the guide of the venue picked (when it is not the home ballpark), the guide
 * of the team's home ballpark (defaultPosition), the guide of its partner ballpark when one is loaded,
 * and the team's ticket dashboard. The strip's indicator takes the team's color.
 */
class HomePagerAdapter extends PagerAdapterBase {

    /** The page of the home ballpark's guide. */
    int defaultPosition;
    /** There is no program page among these pages (a position before the first: the pager goes to the first). */
    int programOnBoardPosition = -1;
    /** The page of the venue picked, -1 when it is the home ballpark's page. */
    private int selectedPosition = -1;

    HomePagerAdapter(ImagePagerStrip strip, FragmentManager fm, BallparkVenueCompact selected, Ballpark home,
                     BallparksListFragment.VenueListener venueListener) {
        super(fm, null);
        BallparkLookup ballparks = BallparkLookup.getInstance();

        if (selected != null && !selected.getVenueId().equals(home.getId())) {
            Ballpark picked = ballparks.getBallpark(selected.getVenueId());
            if (picked != null) {
                selectedPosition = pages.size();
                pages.add(new StatsPage(picked.getName(), BallparkGuideFragment.newInstance(picked)));
            } else {
                // not loaded yet: the list's listener loads it, and the pages are built again
                venueListener.onVenueSelected(selected, 0, false, false, false);
            }
        }

        defaultPosition = pages.size();
        pages.add(new StatsPage(home.getName(), BallparkGuideFragment.newInstance(home)));

        PartnerVenue partner = home.getPartner();
        if (partner != null) {
            Ballpark partnerBallpark = ballparks.getBallpark(partner.getPartnerVenueID());
            if (partnerBallpark != null) {
                pages.add(new StatsPage(partner.getPartnerVenueName(), BallparkGuideFragment.newInstance(partnerBallpark)));
            }
        }

        pages.add(new StatsPage(strip.getContext().getString(R.string.tickets), TicketDashboardFragment.newInstance(home)));

        TeamModel team = BallparkApplication.getInstance().getTeam(home.getTeamId());
        if (team != null) {
            strip.setIndicatorColor(Color.parseColor(team.colorCode));
        }
    }

    /**
     * The first page to show: the picked venue's page when the user is near ballparks and lets the
     * app know where they are, else the home ballpark's.
     */
    int getIndexFor(boolean hasNearbyBallparks, boolean hasLocationPermission) {
        if (hasNearbyBallparks && hasLocationPermission && selectedPosition >= 0) {
            return selectedPosition;
        }
        return defaultPosition;
    }

    @Override
    public StatsPage getPage(int position) {
        return pages.get(position);
    }

    @Override
    public void onDataChanged() {
    }
}
