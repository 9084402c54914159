/*
 * Describes a tier entry with a display name, link, layout, user data tier and two webview flags,
 * and is passed between Android components as a Parcelable. DefaultTier implements it. Builder
 * creates a DefaultTier with the given name, link and tier, while the other fields keep their
 * defaults.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.os.Parcel;
import android.os.Parcelable;

public interface Tier extends Parcelable {
	public String getDisplayName();
	public String getLinkURL();
	public String getLayout();
	public String getUserDataTier();
	public String getWebviewHeader();
	public String getWebviewControls();
	
	public class DefaultTier implements Parcelable, Tier {
		String displayName;
		String linkURL;
		String layout = "";
		String userDataTier = "1";
		String webViewHeader = "Y";
		String webViewControls = "Y";
		
		public DefaultTier(){}

		/**
		 * Reads the fields in exactly the order writeToParcel writes them. Changing either order
		 * without the other swaps field values.
		 */
		private DefaultTier(Parcel p) {
			displayName = p.readString();
			linkURL = p.readString();
			layout = p.readString();
			userDataTier = p.readString();
			webViewHeader = p.readString();
			webViewControls = p.readString();
		}
		
		@Override
		public String getDisplayName() {
			return displayName;
		}
		@Override
		public String getLayout() {
			return layout;
		}
		@Override
		public String getLinkURL() {
			return linkURL;
		}
		@Override
		public String getUserDataTier() {
			return userDataTier;
		}
		@Override
		public String getWebviewControls() {
			return webViewControls;
		}
		@Override
		public String getWebviewHeader() {
			return webViewHeader;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(displayName);
			dest.writeString(linkURL);
			dest.writeString(layout);
			dest.writeString(userDataTier);
			dest.writeString(webViewHeader);
			dest.writeString(webViewControls);
		}
		
		/**
		 * Parcelable needs this creator to rebuild a DefaultTier from a Parcel.
		 */
		public static final Parcelable.Creator<DefaultTier> CREATOR = new Parcelable.Creator<DefaultTier>() {
			@Override
			public DefaultTier createFromParcel(Parcel source) {
				return new DefaultTier(source);
			}

			@Override
			public DefaultTier[] newArray(int size) {
				return new DefaultTier[size];
			}
		};
	}
	
	public static class Builder {
		DefaultTier tier = new DefaultTier();
		
		public Builder() {
		}
		
		public Builder tier(String tier) {
			this.tier.userDataTier = tier;
			return this;
		}
		
		/**
		 * Sets fields on the builder's single DefaultTier and returns it, so calling build again
		 * changes the tier already returned. Layout stays empty and both webview flags stay "Y".
		 */
		public Tier build(String displayName, String linkURL) {
			tier.displayName = displayName;
			tier.linkURL = linkURL;
			return tier;
		}
	}
}
