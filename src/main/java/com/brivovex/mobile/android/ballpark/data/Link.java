/*
 * Builds a menu link, with any nested child links, from a server JSON object and carries it
 * between Android components as a Parcelable. The JSON constructor reads each field with optString
 * or optInt defaults and turns 0/1 flags into booleans. It hands a "children" array to
 * processMenuitems, which builds each child through the same constructor, so a whole menu tree is
 * built recursively. writeToParcel and the private Parcel constructor must list the fields in the
 * same order and types, and CREATOR connects that constructor to Android's unparceling.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Link implements Parcelable, Tier, Serializable {

	/**
	 * These three have package access, unlike the other fields, so classes in this package can
	 * read them directly; they come from the packageAndroid, intent and storeURLAndroid keys.
	 */
	String packageScheme;
	String packageIntent;
	String storeURL;
	private String webviewControls;
	private String webviewHeader;

	private String displayName = "undefined";
	private String imageURL;
	private String linkURL = "http://wap.dalrira.com";
	private boolean checkinGated;
	private boolean locationGated;
	private String bundleKey;
	private String bundleName;
	private String bundleURL;
	private String layout;
	private boolean loginRequired;
	private boolean loginVerified;
	private String linkName;
	private String webView;
	private boolean hideWebviewHeader;
	private boolean hideWebviewShareSocial;
	private boolean hideWebviewShareMessaging;
	private boolean allowWebViewIdentity;
	private boolean allowObfuscatedIdentity;
	private String errorText;
	private String sharingURL;
	private String sharingText;
	private String userDataTier;

	/**
	 * Stays null when the JSON has no children array; getChildren maps that case to an empty list.
	 */
	private List<Link> children = null;
	/**
	 * True unless a parcel says otherwise, because the JSON constructor never changes it.
	 */
	private boolean isClickable = true; //default value

	public Link(JSONObject json) {

		// Missing webview keys default to "Y" and a missing userDataTier to "1", while the other
		// strings fall back to the empty string that optString returns.
		webviewControls = json.optString("webviewControls", "Y");
		webviewHeader = json.optString("webviewHeader", "Y");
		
		userDataTier = json.optString("userDataTier", "1"); // default value 1

		displayName = json.optString("displayName", "unknown");
		imageURL = json.optString("displayImageURL");
		linkURL = json.optString("linkURL");
		// Flags arrive as numbers and only 1 becomes true, so 0, 2 or a missing key all give
		// false.
		checkinGated = json.optInt("checkedInOnly", 0)==1;
		locationGated = json.optInt("isLocationGated", 0)==1;
		bundleKey = json.optString("bundleKey");
		bundleName = json.optString("bundleName");
		bundleURL = json.optString("bundleURL");
		loginRequired = json.optInt("loginRequired", 0)==1;
		linkName = json.optString("linkName");
		webView = json.optString("webview");
		hideWebviewHeader = json.optInt("hideWebviewHeader", 0) == 1;
		hideWebviewShareSocial = json.optInt("hideWebviewShareSocial", 0) == 1;
        hideWebviewShareMessaging = json.optInt("hideWebviewShareMessaging", 0) == 1;
        allowWebViewIdentity = json.optInt("allowWebviewIdentity", 0) == 1;
        allowObfuscatedIdentity = json.optInt("allowObfuscatedIdentity", 0) == 1;
		errorText = json.optString("errorText");
		sharingURL = json.optString("sharingURL");
		sharingText = json.optString("sharingText");

		layout = json.optString("layout");
		
		packageScheme = json.optString("packageAndroid");
		packageIntent = json.optString("intent");

		storeURL = json.optString("storeURLAndroid");
		loginVerified = false; // default value when object created
		JSONArray arr = json.optJSONArray("children");

		// Only a present array creates the list, sized to its length; children go through
		// processMenuitems, so platform filtering applies and the list can end up shorter than the
		// array.
		if (arr != null)
		{
			children = new ArrayList<Link>(arr.length());
			processMenuitems(json.optJSONArray("children"), children);
			
		}
	}
	
	/**
	 * Only appends to the caller's collection, in array order, and leaves its existing entries in
	 * place.
	 */
	public static void processMenuitems(JSONArray itemArray, List<Link> collection){
		// Extract data from json and store into the list as class objects;
		// items with a platform restriction are kept only for Android
		for (int i = 0; i < itemArray.length(); i++) {

			JSONObject json_Data = itemArray.optJSONObject(i);

			// An item with no mobilePlatform key, or a blank one, is added; a nonblank value is
			// added only if it contains "android" in any case, so "iOS, Android" is kept and "ios"
			// is dropped. Each kept item runs the Link constructor, which recurses into its own
			// children.
			if ((json_Data.has("mobilePlatform"))) {

				if (json_Data.optString("mobilePlatform").trim().length() > 0) {
					String iosSupportFlag = json_Data.optString("mobilePlatform");
					if (iosSupportFlag.trim().length() > 0) {
						if (iosSupportFlag.toLowerCase().contains(
								"android"))
							collection.add(new Link(json_Data));

					}
				} else {
					collection.add(new Link(json_Data));
				}

			} else {
				collection.add(new Link(json_Data));
			}

		}
	}

	public String getPackageIntent() {
		return packageIntent;
	}
	
	public String getPackageScheme() {
		return packageScheme;
	}
	
	public String getStoreURL() {
		return storeURL;
	}
	
	@Override
	public String getWebviewHeader() {
		return webviewHeader;
	}
	
	@Override
	public String getWebviewControls() {
		return webviewControls;
	}
	
	/**
	 * True only when key, URL and name are all non-empty; any missing one, which optString leaves
	 * as "", makes it false.
	 */
	public boolean isBundle() {
		return ( !TextUtils.isEmpty(bundleKey) && !TextUtils.isEmpty(bundleURL) && !TextUtils.isEmpty(bundleName));
	}

	public String getBundleKey() {
		return bundleKey;
	}

	public String getBundleName() {
		return bundleName;
	}

	public String getBundleURL() {
		return bundleURL;
	}

	public boolean isLoginVerified() {
		return loginVerified;
	}

	public boolean isLoginRequired() {
		return loginRequired;
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString() {
		return "Link{" +
				"layout='" + layout + '\'' +
				", linkURL='" + linkURL + '\'' +
				", imageURL='" + imageURL + '\'' +
				", displayName=" + displayName +
				'}';
	}

	public boolean isCheckinGated() {
		return checkinGated;
	}

	public boolean isLocationGated() {
		return locationGated;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	public String getImageURL() {
		return imageURL;
	}

	@Override
	public String getLinkURL() {
		return linkURL;
	}

	/**
	 * Never returns null, so callers can loop without a check; the empty case is an immutable
	 * list, while a parsed list is the field itself.
	 */
	public List<Link> getChildren() {		
		return (children == null ? Collections.<Link>emptyList() : children);
	}
	
	public boolean isClickable()
	{
		return isClickable;
	}

	public String getSharingText() {
		return sharingText;
	}

	public String getSharingURL() {
		return sharingURL;
	}

	/**
	 * sharingURL is the only field with a setter, so the share link can be replaced after parsing.
	 */
	public void setSharingURL(String sharingURL){
		this.sharingURL = sharingURL;
	}

	public String getErrorText() {
		return errorText;
	}

	public boolean isAllowWebViewIdentity() {
		return allowWebViewIdentity;
	}

	public boolean isAllowObfuscatedIdentity() {
		return allowObfuscatedIdentity;
	}

	public boolean isHideWebviewShareMessaging(){ return hideWebviewShareMessaging; }

	public boolean isHideWebviewShareSocial() {
		return hideWebviewShareSocial;
	}

	public boolean isHideWebviewHeader() {
		return hideWebviewHeader;
	}

	public String getWebView() {
		return webView;
	}

	public String getLinkName() {
		return linkName;
	}

	@Override
	public String getLayout() {
		return layout;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// The field order here is the wire format: the Parcel constructor reads the same fields in
		// the same order, so adding, removing or moving a field needs the same change in both
		// places.
		dest.writeString(packageScheme);
		dest.writeString(packageIntent);
		dest.writeString(storeURL);
		dest.writeString(webviewControls);
		dest.writeString(webviewHeader);
		
		dest.writeString(displayName);
		dest.writeString(imageURL);
		dest.writeString(linkURL);
		// Children go in as one Java-serialized ArrayList, which works because Link is
		// Serializable; a null list is written as null and read back as null.
		dest.writeSerializable((ArrayList<Link>) children);
		// Each boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
		// nonzero byte as true.
		dest.writeByte((byte) (checkinGated ? 1 : 0));
		dest.writeByte((byte) (locationGated ? 1 : 0));
		dest.writeByte((byte) (loginRequired ? 1 : 0));
		dest.writeByte((byte) (loginVerified ? 1 : 0));
		dest.writeString(bundleKey);
		dest.writeString(bundleName);
		dest.writeString(bundleURL);
		dest.writeByte((byte) (isClickable ? 1 : 0));
		dest.writeString(linkName);
		dest.writeString(layout);
		dest.writeString(webView);
		dest.writeByte((byte) (hideWebviewHeader ? 1 : 0));
		dest.writeByte((byte) (hideWebviewShareSocial ? 1 : 0));
		dest.writeByte((byte) (hideWebviewShareMessaging ? 1 : 0));
		dest.writeByte((byte) (allowWebViewIdentity ? 1 : 0));
		dest.writeByte((byte) (allowObfuscatedIdentity ? 1 : 0));
		dest.writeString(errorText);
		dest.writeString(sharingURL);
		dest.writeString(sharingText);
		dest.writeString(userDataTier);
		
	}
	
    /**
     * Called through CREATOR; it reads the fields back in exactly the order writeToParcel wrote
     * them.
     */
    private Link(Parcel in){
    	packageScheme = in.readString();
    	packageIntent = in.readString();
    	storeURL = in.readString();
    	webviewControls = in.readString();
    	webviewHeader = in.readString();
    	
    	displayName = in.readString();
    	imageURL = in.readString();
    	linkURL = in.readString();
    	children = (ArrayList<Link>) in.readSerializable();
    	checkinGated = in.readByte() != 0;
    	locationGated = in.readByte() != 0;
    	loginRequired = in.readByte() != 0;
    	loginVerified = in.readByte() != 0;
    	bundleKey = in.readString();
    	bundleName = in.readString();
    	bundleURL = in.readString();
    	isClickable = in.readByte() != 0;
    	linkName = in.readString();
    	layout = in.readString();
    	webView = in.readString();
    	hideWebviewHeader = in.readByte() != 0;
    	hideWebviewShareSocial = in.readByte() != 0;
    	hideWebviewShareMessaging = in.readByte() != 0;
    	allowWebViewIdentity = in.readByte() != 0;
    	allowObfuscatedIdentity = in.readByte() != 0;
    	errorText = in.readString();
    	sharingURL = in.readString();
    	sharingText = in.readString();
    	userDataTier = in.readString();
    	
    }

	@Override
	public String getUserDataTier(){
		return userDataTier;
	}
	
	/**
	 * Android calls this to rebuild Links from a parcel, either one at a time or as an array.
	 */
	public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>(){

		@Override
		public Link createFromParcel(Parcel source) {
			return new Link(source);
		}

		@Override
		public Link[] newArray(int size) {
			return new Link[size];
		}
		
	};
	
}
