package com.brivovex.mobile.android.ballpark.videos.data.model;

import com.brivovex.mobile.android.ballpark.models.cms.CMSShortContent;

import java.util.Collections;
import java.util.List;

/**
 * A team's VR (360°) video index ({teamcode}/ballpark-vr.json): the sponsor image shown above the list
 * (none when empty) and the videos as CMS short content, in the order shown.
 */
public class VRVideoIndex {
    String sponsorImageUrl;
    List<CMSShortContent> videos;

    public String getSponsorImageUrl() {
        return sponsorImageUrl;
    }

    public List<CMSShortContent> getVideos() {
        return videos != null ? videos : Collections.<CMSShortContent>emptyList();
    }
}
