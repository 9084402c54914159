/*
 * Holds one scheduled event as Gson reads it from JSON, with a getter and setter for each field
 * and no checks on any stored value. Four getters (image, date, time and venue name) read no field
 * of their own. Each searches the dynamicAttribute list for an entry with a fixed name, and
 * returns null when the list is missing or has no such entry. getIfNecessaryDesc builds display
 * text from displaySummary and the ifNecessary flag, so both must be set before it is called.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.core;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.DisplaySummary;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.DynamicAttribute;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.PurchaseSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Event {

    /**
     * The name of the dynamic attribute used to provide the "BALLPARK"
     * venue name for use by the app
     */
    private static final String ATTR_BALLPARK_VENUE = "BALLPARK_VENUE";

    /**
     * The name of the dynamic attribute used to provide the "BALLPARK"
     * game time for use by the app
     */
    private static final String ATTR_BALLPARK_TIME = "BALLPARK_TIME";

    /**
     * The name of the dynamic attribute used to provide the "BALLPARK"
     * game date for use by the app
     */
    private static final String ATTR_BALLPARK_DATE = "BALLPARK_DATE";

    /**
     * The name of the dynamic attribute used to provide the "BALLPARK"
     * image for use by the app
     */
    private static final String ATTR_BALLPARK_IMAGE = "BALLPARK_IMAGE";
    
    //region Fields
    @Expose
    private String awayTeamId;
    @Expose
    private String awayTeamName;
    /**
     * Boxed types such as Boolean and Long stay null when their key is missing, and unboxing them
     * without a check throws NullPointerException.
     */
    @Expose
    private Boolean dateTBD;
    @Expose
    private String dateTime;
    @Expose
    private String description;
    @Expose
    private DisplaySummary displaySummary;
    @Expose
    private String doubleHeader;
    /**
     * Name/value pairs that getDynamicAttributeValue searches; this is null when the JSON has no
     * such array.
     */
    @Expose
    private List<DynamicAttribute> dynamicAttribute;
    @Expose
    private Long gameNumber;
    @Expose
    private String gamePk;
    @Expose
    private String gameStatus;
    @Expose
    private String gameType;
    @Expose
    private String homeTeamId;
    @Expose
    private String homeTeamName;
    @SerializedName("if_necessary")
    private String ifNecessary;
    private long lastRefreshed;
    @Expose
    private String localDate;
    @Expose
    private String name;
    @Expose
    private Boolean nonGame;
    @Expose
    private String providerID;
    @Expose
    private PurchaseSummary purchaseSummary;
    @SerializedName("time_local")
    private String timeLocal;
    @SerializedName("time_zone_local")
    private String timeZoneLocal;
    @Expose
    private String tlink;
    @Expose
    private String venueId;
    @Expose
    private String venueName;

    /**
     * Walks dynamicAttribute in order and returns the value of the first entry whose name exactly
     * equals the given one (the match is case-sensitive); a null list or no match gives null. If
     * two entries are named BALLPARK_TIME, only the first counts because the loop breaks on the
     * first hit.
     */
    private String getDynamicAttributeValue(String name){
        String retVal = null;
        // Guard needed because iterating a null list would throw.
        if(dynamicAttribute == null){
            return null;
        }

        for(DynamicAttribute da : dynamicAttribute){

            if(da.getName().equals(name)){
                retVal = da.getValue();
                break;
            }
        }
        return retVal;
    }

    // </editor-fold>

    // <editor-fold...defaultstate="collapsed" desc="Getters">
    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    /**
     * Returns the BALLPARK_IMAGE entry's value; as with the other dynamic getters, an absent list
     * or entry gives null rather than a default.
     */
    public String getBallparkImageDynamic() {
        return getDynamicAttributeValue(ATTR_BALLPARK_IMAGE);
    }

    public String getDateDynamic() {
        return getDynamicAttributeValue(ATTR_BALLPARK_DATE);
    }

    public Boolean getDateTBD() {
        return dateTBD;
    }

    public String getDateTime() {
        return dateTime;
    }
    public String getDescription() {
        return description;
    }

    public DisplaySummary getDisplaySummary() {
        return displaySummary;
    }

    public String getDoubleHeader() {
        return doubleHeader;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by later dynamic
     * lookups.
     */
    public List<DynamicAttribute> getDynamicAttribute() {
        return dynamicAttribute;
    }

    public Long getGameNumber() {
        return gameNumber;
    }

    public String getGamePk() {
        return gamePk;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public String getGameType() {
        return gameType;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getIfNecessary() {
        return ifNecessary;
    }



    /**
     * Starts from the description in displaySummary and appends "(if necessary)" only when
     * ifNecessary is exactly "Y". For example, "Game 6" becomes "Game 6 (if necessary)" and an
     * empty description becomes "(if necessary)", while "N" or "y" leaves "Game 6" as it is.
     * displaySummary, its description and ifNecessary must all be non-null, or a
     * NullPointerException is thrown.
     */
    public String getIfNecessaryDesc(){
        String retVal = displaySummary.getDesc();

        if(ifNecessary.equals("Y")){
            // Adds the space only when there is text before it, so the result never starts with a
            // space.
            if(!retVal.isEmpty()) retVal += " ";
            retVal += "(if necessary)";
        }

        return retVal;
    }

    public long getLastRefreshed() {
        return lastRefreshed;
    }

    public String getLocalDate() {
        return localDate;
    }

    public String getName() {
        return name;
    }

    public Boolean getNonGame() {
        return nonGame;
    }

    public String getProviderID() {
        return providerID;
    }

    public PurchaseSummary getPurchaseSummary() {
        return purchaseSummary;
    }

    public String getTimeDynamic() {
        return getDynamicAttributeValue(ATTR_BALLPARK_TIME);
    }

    public String getTimeLocal() {
        return timeLocal;
    }

    public String getTimeZoneLocal() {
        return timeZoneLocal;
    }

    public String getTlink() {
        return tlink;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getVenueNameDynamic() {
        return getDynamicAttributeValue(ATTR_BALLPARK_VENUE);
    }
    // </editor-fold>

    // <editor-fold...defaultstate="collapsed" desc="Setters">
    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setDateTBD(Boolean dateTBD) {
        this.dateTBD = dateTBD;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplaySummary(DisplaySummary displaySummary) {
        this.displaySummary = displaySummary;
    }

    public void setDoubleHeader(String doubleHeader) {
        this.doubleHeader = doubleHeader;
    }

    /**
     * Replaces the list behind the four dynamic getters; passing null makes all four return null.
     */
    public void setDynamicAttribute(List<DynamicAttribute> dynamicAttribute) {
        this.dynamicAttribute = dynamicAttribute;
    }

    public void setGameNumber(Long gameNumber) {
        this.gameNumber = gameNumber;
    }

    public void setGamePk(String gamePk) {
        this.gamePk = gamePk;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setIfNecessary(String ifNecessary) {
        this.ifNecessary = ifNecessary;
    }

    public void setLastRefreshed(long lastRefreshed) {
        this.lastRefreshed = lastRefreshed;
    }


    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonGame(Boolean nonGame) {
        this.nonGame = nonGame;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }
    public void setPurchaseSummary(PurchaseSummary purchaseSummary) {
        this.purchaseSummary = purchaseSummary;
    }

    public void setTimeLocal(String timeLocal) {
        this.timeLocal = timeLocal;
    }

    public void setTimeZoneLocal(String timeZoneLocal) {
        this.timeZoneLocal = timeZoneLocal;
    }

    public void setTlink(String tlink) {
        this.tlink = tlink;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
    // </editor-fold>
}
