/*
 * Promotion configuration mapped from JSON by Gson and exposed through the Promotion interface.
 * Most getters return fields directly, numeric ids come back as decimal strings, and
 * isCampaignEnabled inverts the kill switch. The date and hour checks re-parse the stored strings
 * on every call, using formatters set to localTimeZone.
 */
package com.brivovex.mobile.android.ballpark.beacon.promo.data.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PromotionResponse implements Promotion, Serializable
{
    public PromotionResponse()
    {

    }

    /**
     * Gson maps these JSON keys, spelled with "ID", to camel-case fields; all other fields use
     * their own names as keys.
     */
    @SerializedName( "campaignID" )
    String campaignId;
    /**
     * Stays 0 when absent from the JSON, and hasValidRequiredFields treats 0 as missing.
     */
    @SerializedName( "venueID" )
    int venueId;
    @SerializedName( "clubPartnerID" )
    int clubPartnerId;
    @SerializedName( "clubID" )
    int clubId;
    String promoName;
    String promoImageURL;
    String promoDesc;
    String targetWebviewURL;
    int targetWebviewDataTier;
    boolean enableLocationHeaders;
    String proximitySvcName;
    List<String> proximitySvcVersions;
    String notificationCopy;
    String notificationActionCopy;
    String campaignStartDate;
    String campaignEndDate;
    long campaignNotificationInterval;
    String operatingStartHour;
    String operatingEndHour;
    String campaignType;
    /**
     * True disables the campaign. An absent key leaves it false, so the campaign counts as
     * enabled.
     */
    boolean campaignKillSwitch;
    String campaignUpdateTimestamp;
    String promoTerms;
    String promoRedemptionInst;
    String promoSupplementalURL;
    String promoSupplementalLinkLabel;
    /**
     * Zone id applied to both formatters, so parsed dates and hours are expressed in the venue's
     * zone.
     */
    String localTimeZone;
    MessageInboxPayload messageInboxPayload;

    @Override
    public String getPromoName()
    {
        return promoName;
    }

    @Override
    public String getCampaignType()
    {
        return campaignType;
    }

    @Override
    public String getNotificationCopy()
    {
        return notificationCopy;
    }

    @Override
    public String getNotificationActionCopy()
    {
        return notificationActionCopy;
    }

    @Override
    public String getWebviewUrl()
    {
        return targetWebviewURL;
    }

    @Override
    public String getWebviewDataTier()
    {
        // An absent tier leaves 0, which is returned as "0".
        return Integer.toString( targetWebviewDataTier );
    }

    @Override
    public String getCampaignId()
    {
        return campaignId;
    }

    @Override
    public String getVenueId()
    {
        return Integer.toString( venueId );
    }

    @Override
    public long getNotificationIntervalInSeconds()
    {
        return campaignNotificationInterval;
    }

    @Override
    public boolean isEnableLocationHeaders()
    {
        return enableLocationHeaders;
    }

    @Override
    public boolean isCampaignEnabled()
    {
        return !campaignKillSwitch;
    }

    @Override
    public boolean isWithinOperatingHours( DateTime dateTimeInVenueTimeZone )
    {
        // Both bounds are parsed on each call, and a string that does not match the formatter's
        // pattern makes parseDateTime throw.
        DateTimeFormatter operatingHoursFormatter = getOperatingHoursFormatter();
        DateTime operatingHoursStartTime = operatingHoursFormatter.parseDateTime( operatingStartHour );
        DateTime operatingHoursEndTime = operatingHoursFormatter.parseDateTime( operatingEndHour );
        // Only the time of day is compared
        DateTimeComparator comparator = DateTimeComparator.getTimeOnlyInstance();
        // Both bounds are inclusive. The time-only comparator ignores the date and reads each
        // value's time of day in its own zone, so the caller passes the current time in the venue
        // zone. With start 09:00:00, end 17:00:00 and current 17:00:00, the second compare returns
        // 0 and the result is true.
        return comparator.compare( dateTimeInVenueTimeZone, operatingHoursStartTime ) >= 0 && comparator
                .compare( dateTimeInVenueTimeZone, operatingHoursEndTime ) <= 0;
    }

    @Override
    public boolean isWithinCampaignStartAndEndDate( DateTime currentDate )
    {
        DateTime campaignStartDate = getCampaignStartDate();
        DateTime campaignEndDate = getCampaignEndDate();

        DateTimeComparator comparator = DateTimeComparator.getInstance();
        // This compares full instants, and both ends are inclusive: a current time equal to the
        // end date still counts as within the campaign.
        return comparator.compare( currentDate, campaignStartDate ) >= 0 && comparator
                .compare( currentDate, campaignEndDate ) <= 0;

    }

    @Override
    public boolean hasValidRequiredFields()
    {
        // All five tests must pass. TextUtils.isEmpty treats both null and "" as empty, and
        // venueId must be nonzero. The campaign dates and operating hours are not checked here.
        return !TextUtils.isEmpty( promoName ) && !TextUtils.isEmpty( targetWebviewURL ) && venueId != 0 && !TextUtils
                .isEmpty( notificationCopy ) && !TextUtils.isEmpty( notificationActionCopy );
    }

    /**
     * Parses the campaign start date in the venue's local time zone.
     *
     * @return {@code DateTime} object parsed from the campaign start date
     */
    DateTime getCampaignStartDate()
    {

        // Parsed fresh on every call; nothing is cached between calls.
        return getCampaignStartEndDateFormatter().parseDateTime( campaignStartDate );
    }

    /**
     * Parses the campaign end date in the venue's local time zone.
     *
     * @return {@code DateTime} object parsed from the campaign end date
     */
    DateTime getCampaignEndDate()
    {
        return getCampaignStartEndDateFormatter().parseDateTime( campaignEndDate );
    }

    @Override
    public MessageInboxPayload getMessageInboxPayload() {
        return messageInboxPayload;
    }

    private DateTimeFormatter getCampaignStartEndDateFormatter()
    {
        // withZone makes the parsed DateTime carry the zone named by localTimeZone.
        return DateTimeFormat.forPattern( "yyyy-MM-dd'T'HH:mm:ss z" )
                .withZone( DateTimeZone.forID( localTimeZone ) );
    }

    private DateTimeFormatter getOperatingHoursFormatter()
    {

        return DateTimeFormat.forPattern( "HH:mm:ss z" )
                .withZone( DateTimeZone.forID( localTimeZone ) );
    }
}
