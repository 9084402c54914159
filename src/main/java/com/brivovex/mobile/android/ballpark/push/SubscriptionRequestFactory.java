package com.brivovex.mobile.android.ballpark.push;

import com.brivovex.mobile.android.ballpark.push.models.TicketEventInfo;

import java.util.List;

/**
 * Builds the channel changes that the push settings ask for. The channels are those that the push receiver
 * (BallparkPushIntentService) tells apart: "ballpark.general" for app news, and one channel per team whose name
 * ends with the team id ("ballpark.team-ann." + teamId). A team preference key is "team_id" + teamId.
 */
public final class SubscriptionRequestFactory {

    public static final String GENERAL_CHANNEL = "ballpark.general";
    public static final String TEAM_CHANNEL_PREFIX = "ballpark.team-ann.";
    static final String TEAM_KEY_PREFIX = "team_id";

    private SubscriptionRequestFactory() {
    }

    /**
     * @param appNewsChecked whether app news (the general channel) is wanted
     * @param teamEvents the team switches changed by the user, or null for none
     */
    public static SubscriptionRequest create(boolean appNewsChecked, List<TicketEventInfo> teamEvents) {
        SubscriptionRequest request = new SubscriptionRequest();
        if (appNewsChecked) {
            request.addSubscribe(GENERAL_CHANNEL);
        } else {
            request.addUnsubscribe(GENERAL_CHANNEL);
        }
        if (teamEvents != null) {
            for (TicketEventInfo info : teamEvents) {
                String channel = teamChannel(info.getTeamKey());
                if (channel == null) {
                    continue;
                }
                if (info.isSubscribed()) {
                    request.addSubscribe(channel);
                } else {
                    request.addUnsubscribe(channel);
                }
            }
        }
        return request;
    }

    /** The channel of a team preference key ("team_id12" gives "ballpark.team-ann.12"), or null for another key. */
    static String teamChannel(String teamKey) {
        if (teamKey == null || !teamKey.startsWith(TEAM_KEY_PREFIX) || teamKey.length() == TEAM_KEY_PREFIX.length()) {
            return null;
        }
        return TEAM_CHANNEL_PREFIX + teamKey.substring(TEAM_KEY_PREFIX.length());
    }
}
