/*
 * Holds a partner venue's icon, name and id strings, set once in the constructor with no setters,
 * and compares venues by value. equals and hashCode both use all three fields, so equal venues
 * hash alike and work as HashMap or HashSet keys.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;

/**
 * Data object for deserialzing partner venues.
 */
public class PartnerVenue implements Serializable {

	private String partnerVenueIcon;
	private String partnerVenueName;
	private String partnerVenueID;

	public PartnerVenue(String partnerVenueIcon, String partnerVenueName, String partnerVenueID) {
		this.partnerVenueIcon = partnerVenueIcon;
		this.partnerVenueName = partnerVenueName;
		this.partnerVenueID = partnerVenueID;
	}

	public String getPartnerVenueIcon() {
		return partnerVenueIcon;
	}

	public String getPartnerVenueName() {
		return partnerVenueName;
	}

	public String getPartnerVenueID() {
		return partnerVenueID;
	}

	@Override
	public boolean equals(Object o) {
		boolean isEqual=false;

		// The same reference is equal at once, while null or a different runtime class, a subclass
		// included, is unequal.
		if (this == o)
			isEqual = true;
		else if (o == null || getClass() != o.getClass())
			isEqual = false;
		else {
			PartnerVenue that = (PartnerVenue) o;

			// Each field is compared null-safely: two nulls match, but one null against a value
			// does not, and any single mismatch makes the venues unequal.
			if ((partnerVenueIcon != null ? !partnerVenueIcon.equals(that.partnerVenueIcon) : that.partnerVenueIcon != null)
					|| (partnerVenueName != null ? !partnerVenueName.equals(that.partnerVenueName) : that.partnerVenueName != null)
					|| (partnerVenueID != null ? !partnerVenueID.equals(that.partnerVenueID) : that.partnerVenueID != null)) {
				isEqual = false;
			} else {
				isEqual = true;
			}
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int result;
		// Combines the field hashes with multiplier 31 and counts null as 0; all three null gives
		// 0, and only a name set gives 31 * name.hashCode().
		result = (partnerVenueIcon != null ? partnerVenueIcon.hashCode() : 0);
		result = 31 * result + (partnerVenueName != null ? partnerVenueName.hashCode() : 0);
		result = 31 * result + (partnerVenueID != null ? partnerVenueID.hashCode() : 0);
		return result;
	}
}
