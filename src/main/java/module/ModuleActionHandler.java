package module;

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Tracking;

/**
 * Receives a tap on a ballpark content module's link (ui.team.modules.*); BallparkFragment is the one handler.
 * The arguments are the tapped child's link URL, display name, launch-external flag, data tier, tracking name,
 * checked-in-only flag and tracking block.
 */
public interface ModuleActionHandler {
    void onLinkClicked(String url, String displayName, Boolean launchExternal, Integer dataTier,
                       String trackingName, boolean checkedInOnly, Tracking tracking);
}
