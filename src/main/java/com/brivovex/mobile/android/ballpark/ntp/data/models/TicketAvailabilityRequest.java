/*
 * Builds the JSON body of a ticket availability query. The outer object wraps one
 * GetAvailabilityFilterRequest under the key GetAvailabilityFilterRequest. The Builder takes team
 * and event ids plus an optional quantity, filter, workflow id, captcha token and flow. The
 * private constructor copies these into the inner object, whose other fields keep their fixed
 * defaults.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TicketAvailabilityRequest {
	@SerializedName("GetAvailabilityFilterRequest") GetAvailabilityFilterRequest getAvailabilityFilterRequest;



	/**
	 * Creates an inner request that holds only the defaults. The Builder path calls this first, so
	 * the defaults exist before builder values overwrite them.
	 */
	public TicketAvailabilityRequest () {
		getAvailabilityFilterRequest = new GetAvailabilityFilterRequest();
	}

	private TicketAvailabilityRequest(Builder builder) {
		this();
		this.getAvailabilityFilterRequest.mlbTeamId = builder.teamId;
		this.getAvailabilityFilterRequest.mlbEventId = builder.eventId;
		// The quantity is sent as text, so the builder's default 2 becomes "2", the same as the
		// inner default.
		this.getAvailabilityFilterRequest.ticketsRequested = Integer.toString(builder.ticketQuantity);
		this.getAvailabilityFilterRequest.filter = builder.filter;
		this.getAvailabilityFilterRequest.workflowId = builder.workflowId;
		this.getAvailabilityFilterRequest.captchaToken = builder.captchaToken;
		this.getAvailabilityFilterRequest.mlbFlow = builder.mlbFlow;
	}

	public String getTicketQuantity() {
		return this.getAvailabilityFilterRequest.ticketsRequested;
	}

	public List<String> getFilter() {
		return this.getAvailabilityFilterRequest.filter;
	}

	public String getSectionBreakdown() {
		return this.getAvailabilityFilterRequest.sectionBreakDown;
	}

	public String getWorkflowId() {
		return this.getAvailabilityFilterRequest.workflowId;
	}

	public String getCaptchaToken() {
		return this.getAvailabilityFilterRequest.captchaToken;
	}

	public static class Builder {
		String teamId;
		String eventId;
		int ticketQuantity = 2;
		List<String> filter = new ArrayList<>();
		String workflowId;
		String captchaToken;
		String mlbFlow;


		public Builder(String teamId, String eventId) {
			this.teamId = teamId;
			this.eventId = eventId;
		}

		public Builder ticketQuantity(int ticketQuantity) {
			this.ticketQuantity = ticketQuantity;
			return this;
		}

		public Builder workflowId(String workflowId) {
			this.workflowId = workflowId;
			return this;
		}

		public Builder mlbFlow(String mlbFlow) {
			this.mlbFlow = mlbFlow;
			return this;
		}

		public Builder filter(List<String> filter) {
			// Appends rather than replaces, so repeated calls add up. The request later keeps this
			// same list object.
			this.filter.addAll(filter);
			return this;
		}

		public Builder addCaptchaToken(String captchaToken) {
			this.captchaToken = captchaToken;
			return this;
		}

		public TicketAvailabilityRequest build() {
			return new TicketAvailabilityRequest(this);
		}
	}

	class GetAvailabilityFilterRequest {
		String source = "ballpark";
		List<String> ticketType = Arrays.asList(new String[]{"STANDARD"});
		List<String> filter;
		/**
		 * Sent as the string "true", not a boolean; getSectionBreakdown returns it unchanged.
		 */
		String sectionBreakDown = "true";
		String mlbTeamId;
		String mlbEventId;
		String workflowId;
		String groupingName = "ballpark";
		String ticketsRequested = "2";
		String mlbFlow;
		String captchaToken;
	}
}
