/*
 * A mutable Serializable holder for one check-in's game or event details, filled entirely through
 * setters. Most strings start as "" rather than null so the text builders can concatenate them.
 * getHeaderTeamNameText picks a display title in a fixed order of precedence, and
 * getHashHeaderTeamNameText builds a hashtag title from the brief team names. The All-Star case is
 * detected in both by gameType equal to "A".
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;
import java.util.Calendar;

public class CheckInGameData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty-string defaults keep the header builders from printing "null" when a setter is never
	 * called. gameTimeET, the logo URLs, descr, eventId, checkinId, specialEvent and createdDate
	 * have no such default and start null.
	 */
	String homeTeamId = "", awayTeamId = "", gamePK = "";
	String venueId = "", venueName = "";
	String headerTeamNameText = "";
	String gameTimeET, awayLogoUrl, homeLogoUrl;

	String gameType = "", offerDate = "";
	
	//team hashtags
	String homeTeamHashTag = "";
	String awayTeamHashTag = "";

	//home and away team full names
	String homeTeamName = "", awayTeamName = "";
	//brief and short team names
	String homeTeamBrief = "", awayTeamBrief = "", awayTeamShort="", homeTeamShort="";
	String year = "";
	boolean isOfficial;
	SpecialEvent specialEvent;
	boolean isGame;
	String descr;
	
	String eventId, checkinId;
	Calendar createdDate;

    public void setYear(String year) {
        this.year = year;
    }

    public void setGame(boolean isGame) {
        this.isGame = isGame;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public boolean isGame(){
        return isGame;
    }

    public String getYear(){
        return year;
    }

    public SpecialEvent getSpecialEvent() {
        return specialEvent;
    }

    public void setSpecialEvent(SpecialEvent event) {
        this.specialEvent = event;
    }

    public void setHomeTeamShort(String homeTeamShort){
        this.homeTeamShort = homeTeamShort;
    }

    public void setAwayTeamShort(String awayTeamShort){
        this.awayTeamShort = awayTeamShort;
    }

    public void setAwayTeamName(String awayTeamName){
        this.awayTeamName = awayTeamName;
    }

    public void setHomeTeamName(String homeTeamName){
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamName(){
        return homeTeamName;
    }

    public String getAwayTeamName(){
        return awayTeamName;
    }

    public void setHomeLogoUrl(String url){
        this.homeLogoUrl = url;
    }

    public void setAwayLogoUrl(String url){
        this.awayLogoUrl = url;
    }

    public String getHomeLogoUrl(){
        return homeLogoUrl;
    }

    public String getAwayLogoUrl(){
        return awayLogoUrl;
    }

	/**
	 * A null argument is stored as "" because getHashHeaderTeamNameText calls replaceAll on this
	 * value without checking for null.
	 */
	public void setAwayTeamBrief(String awayTeamBrief) {
		this.awayTeamBrief = awayTeamBrief;
		if(this.awayTeamBrief == null) this.awayTeamBrief = "";
	}

	public void setHomeTeamBrief(String homeTeamBrief) {
		this.homeTeamBrief = homeTeamBrief;
		if(this.homeTeamBrief == null) this.homeTeamBrief = "";
	}

	public String getHomeTeamBrief() {
		return homeTeamBrief;
	}

	public String getAwayTeamBrief() {
		return awayTeamBrief;
	}

	public String getOfferDate() {
		return offerDate;
	}

	public void setOfferDate(String offerDate) {
		this.offerDate = offerDate;
	}

	public String getHomeTeamId() {
		return homeTeamId;
	}

	public void setHomeTeamId(String homeTeamId) {
		this.homeTeamId = homeTeamId;
	}

	public String getAwayTeamId() {
		return awayTeamId;
	}

	public void setAwayTeamId(String awayTeamId) {
		this.awayTeamId = awayTeamId;
	}

	public String getGamePK() {
		return gamePK;
	}

	public void setGamePK(String gamePK) {
		this.gamePK = gamePK;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}

	/**
	 * Precedence: a set special event returns its social media text; then a non-blank custom
	 * header; then "<year> All-Star Game" when gameType is "A"; otherwise away vs. home. For
	 * example, with short names "Away" and "Home" and needFullNames false, the result is "Away vs.
	 * Home".
	 */
	public String getHeaderTeamNameText( boolean needFullNames) {
		if (specialEvent != null) {
			return specialEvent.getSocialMediaText();
		}
		if(headerTeamNameText != null && headerTeamNameText.trim().length() > 0){
			return headerTeamNameText;
		}
		if(gameType != null && gameType.equals("A")){
			return year + " All-Star Game";
		}
		if(needFullNames){
			return awayTeamName + " vs. " + homeTeamName;
		} else {
			return awayTeamShort + " vs. " + homeTeamShort;
		}
	}

	/**
	 * Uses short team names for the final fallback.
	 */
	public String getHeaderTeamNameText() {
		return getHeaderTeamNameText(false);
	}

	public boolean isAllStarGame() {
		return "A".equals(gameType);
	}

	/**
	 * Ignores specialEvent and the custom header. It strips spaces and lowercases each brief name,
	 * so briefs "Red Sox" and "Blue Jays" give "#redsox vs. #bluejays". For gameType "A", it
	 * returns the year followed by " All-Star Game #asg".
	 */
	public String getHashHeaderTeamNameText() {
		if(gameType != null && gameType.equals("A")){
			return year + " All-Star Game #asg";
		}
		return "#" + awayTeamBrief.replaceAll(" ", "").toLowerCase() + " vs. #"
				+ homeTeamBrief.replaceAll(" ", "").toLowerCase();
	}

	public String getHomeTeamHashTag() {
		return homeTeamHashTag;
	}

	public void setHomeTeamHashTag(String homeTeamHashTag) {
		this.homeTeamHashTag = homeTeamHashTag;
	}

	public String getAwayTeamHashTag() {
		return awayTeamHashTag;
	}

	public void setAwayTeamHashTag(String awayTeamHashTag) {
		this.awayTeamHashTag = awayTeamHashTag;
	}

	public void setHeaderTeamNameText(String headerTeamNameText) {
		this.headerTeamNameText = headerTeamNameText;
	}

	/**
	 * @return the gameType
	 */
	public String getGameType() {
		return gameType;
	}

	/**
	 * @param gameType the gameType to set
	 */
	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	/**
	 * @return the checkinId
	 */
	public String getCheckinId() {
		return checkinId;
	}

	/**
	 * @param checkinId the checkinId to set
	 */
	public void setCheckinId(String checkinId) {
		this.checkinId = checkinId;
	}

	/**
	 * @return the eventId
	 */
	public String getEventId() {
		return eventId;
	}

	/**
	 * @param eventId the eventId to set
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	/**
	 * @return the gameTimeET
	 */
	public String getGameTimeET() {
		return gameTimeET;
	}

	/**
	 * @param gameTimeET the gameTimeET to set
	 */
	public void setGameTimeET(String gameTimeET) {
		this.gameTimeET = gameTimeET;
	}

	/**
	 * @return the createdDate
	 */
	public Calendar getCreatedDate() {
		return createdDate;
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(Calendar createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * @return the isOfficial
	 */
	public boolean isOfficial() {
		return isOfficial;
	}

	/**
	 * @param isOfficial the isOfficial to set
	 */
	public void setOfficial(boolean isOfficial) {
		this.isOfficial = isOfficial;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
}
