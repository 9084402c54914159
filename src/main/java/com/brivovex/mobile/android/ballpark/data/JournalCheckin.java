/*
 * Declares private fields for a journal check-in entry. Neither constructor assigns them and no
 * accessors exist, so they hold Java defaults: null references and zero ints. The JSON argument is
 * never read.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.util.Calendar;

import org.json.JSONObject;

public class JournalCheckin {

	private String id;

	private String type;

	private Calendar checkinDate;

	private String eventType;

	private int nthCheckin;

	private String section;

	private String row;

	private int status;

	public JournalCheckin() {
		super();
	}

	public JournalCheckin(JSONObject json) {

	}

}
