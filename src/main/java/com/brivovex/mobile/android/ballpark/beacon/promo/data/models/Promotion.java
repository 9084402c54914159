/*
 * Read-only view of a promotion's display text, web view target, campaign and venue ids and
 * notification interval. It also offers time checks that take the current moment to decide whether
 * the campaign applies, and a check that the required fields are present.
 */
package com.brivovex.mobile.android.ballpark.beacon.promo.data.models;

import org.joda.time.DateTime;

/**
 * Interface <code>Promotion</code>
 * Represents the metadata that is downloaded with a promo beacon configuration
 */
public interface Promotion
{
    public String getPromoName();

    public String getCampaignType();

    public String getNotificationCopy();

    public String getNotificationActionCopy();

    public String getWebviewUrl();

    public String getWebviewDataTier();

    public String getCampaignId();

    public String getVenueId();

    public long getNotificationIntervalInSeconds();

    public boolean isEnableLocationHeaders();

    public boolean isCampaignEnabled();

    public boolean isWithinOperatingHours( DateTime currentDate );

    public boolean isWithinCampaignStartAndEndDate(DateTime currentDate);

    public boolean hasValidRequiredFields();

    public MessageInboxPayload getMessageInboxPayload();
}
