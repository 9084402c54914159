package com.brivovex.mobile.android.ballpark.tickets;

import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;

import java.util.List;

/**
 * Settings of the box office (ticket) service for the older ticket screens: the client key sent in
 * the box office client header and the API key header, both the app's box office client key
 * (AppConfig.boxOfficeClientApiKey, as the current repositories send it).
 */
public final class TicketsConfig {

    private static TicketsConfig instance;

    public static synchronized TicketsConfig getInstance() {
        if (instance == null) {
            instance = new TicketsConfig();
        }
        return instance;
    }

    private TicketsConfig() {
    }

    private AppConfig appConfig() {
        return new AppConfig(AppContext.get());
    }

    /** The box office client key. */
    public String getClientId() {
        return appConfig().getBoxOfficeClientApiKey();
    }

    /** Sent as the X-MLBAM-BO-API-KEY header. */
    public String getApiKey() {
        return appConfig().getBoxOfficeClientApiKey();
    }

    /** The ids of the loaded venues, comma separated, in the order they were loaded. */
    public String getVenueIds() {
        List<BallparkVenueCompact> venues = BallparkLookup.getInstance().getVenues();
        StringBuilder ids = new StringBuilder();
        for (BallparkVenueCompact venue : venues) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(venue.getVenueId());
        }
        return ids.toString();
    }
}
