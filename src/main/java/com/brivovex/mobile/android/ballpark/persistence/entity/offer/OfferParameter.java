/*
 * Maps the upper-case JSON key "WEBVIEW" onto one field, and both spellings of the getter and
 * setter read and write that same field.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferParameter {

	@SerializedName("WEBVIEW")
	@Expose
	private String webview;

	public String getWebView() {
		return webview;
	}

	public String getWebview() {
		return webview;
	}

	public void setWebView(final String webview) {
		this.webview = webview;
	}

	public void setWebview(final String webview) {
		this.webview = webview;
	}
}
