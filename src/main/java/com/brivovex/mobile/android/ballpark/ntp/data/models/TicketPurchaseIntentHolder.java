/*
 * Carries the flow, event, team and venue ids of one ticket purchase as a Serializable value. The
 * constructor sets them once and the getters read them; there are no setters.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

public class TicketPurchaseIntentHolder implements Serializable {
	private String eventId;
	private String mlbFlow;
	private String teamId;
	private String venueId;

	/**
	 * The arguments come in the order flow, event, team, venue, which differs from the field
	 * order.
	 */
	public TicketPurchaseIntentHolder(String mlbFlow, String eventId, String teamId, String venueId) {
		this.mlbFlow = mlbFlow;
		this.eventId = eventId;
		this.teamId = teamId;
		this.venueId = venueId;
	}

	public String getEventId() {
		return eventId;
	}

	public String getMlbFlow() {
		return mlbFlow;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getVenueId() {
		return venueId;
	}

}
