/*
 * Carries an access token and a refresh token across Android Parcels. The constructor reads them
 * in the same order that writeToParcel writes them, access then refresh, so the two must stay in
 * step.
 */
package com.brivovex.mobile.android.lib.calvetra_services.controlplane;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderAccessToken implements Parcelable {
	private final String		accessToken;
	private String refreshToken;

	public ProviderAccessToken(Parcel parcel) {
		accessToken = parcel.readString();
		refreshToken = parcel.readString();
	}

	/**
	 * Returns only the access token, so the refresh token never appears in the string form.
	 */
	public String toString() {
		return accessToken;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(accessToken);
		parcel.writeString(refreshToken);
	}

	public static final Parcelable.Creator<ProviderAccessToken> CREATOR = new Parcelable.Creator<ProviderAccessToken>() {
		public ProviderAccessToken createFromParcel(Parcel in) {
			return new ProviderAccessToken(in);
		}

		public ProviderAccessToken[] newArray(int size) {
			return new ProviderAccessToken[size];
		}
	};
}
