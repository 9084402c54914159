/*
 * Describes an extra link shown with tickets: a display name, layout, URL, user data tier and web
 * view controls and header, exposed through the Tier interface. Instances come from an org.json
 * object, from a whole org.json or Gson array through the static from methods, or from a Parcel.
 * Both list factories return an empty list for a null array. The Gson path also logs and skips any
 * element that fails to parse.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.ballpark.data.Tier;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SupplementalLink implements Parcelable, Tier {

  /**
   * Log tag used when the Gson list factory drops an element.
   */
  public final static String TAG = SupplementalLink.class.getSimpleName();

  private String displayName;
  private String layout;
  private String linkURL;
  private String userDataTier;
  private String webviewControls;
  private String webviewHeader;

  /**
   * Every field is read with optString, so missing keys become empty strings, not null.
   */
  public SupplementalLink(JSONObject json) {
    this.linkURL = json.optString("linkURL");
    this.webviewControls = json.optString("webviewControls");
    this.displayName = json.optString("displayName");
    this.layout = json.optString("layout");
    this.userDataTier = json.optString("userDataTier");
    this.webviewHeader = json.optString("webviewHeader");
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
    return webviewControls;
  }

  @Override
  public String getWebviewHeader() {
    return webviewHeader;
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Parcelable
  //////////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Six strings go out in a fixed order that the private Parcel constructor reads back one for
    // one, so adding a field means adding it to both.
    dest.writeString(this.displayName);
    dest.writeString(this.layout);
    dest.writeString(this.linkURL);
    dest.writeString(this.userDataTier);
    dest.writeString(this.webviewControls);
    dest.writeString(this.webviewHeader);
  }

  private SupplementalLink(Parcel in) {
    this.displayName = in.readString();
    this.layout = in.readString();
    this.linkURL = in.readString();
    this.userDataTier = in.readString();
    this.webviewControls = in.readString();
    this.webviewHeader = in.readString();
  }

  public static final Creator<SupplementalLink> CREATOR = new Creator<SupplementalLink>() {
    public SupplementalLink createFromParcel(Parcel source) {
      return new SupplementalLink(source);
    }

    public SupplementalLink[] newArray(int size) {
      return new SupplementalLink[size];
    }
  };

  /**
   * Builds one link per array slot, in array order, and a null array gives an empty list.
   */
  public static List<SupplementalLink> from(JSONArray jArray) {
    List<SupplementalLink> list = new ArrayList<>();
    if (jArray != null) {
      for (int i = 0; i < jArray.length(); i++) {
        list.add(new SupplementalLink(jArray.optJSONObject(i)));
      }
    }
    return list;
  }

  public static List<SupplementalLink> from(JsonArray jArray) {
    List<SupplementalLink> list = new ArrayList<>();
    if (jArray != null) {
      for (JsonElement element : jArray) {
        try {
          // Each Gson element is serialized to JSON text and parsed again as an org.json object,
          // so the single JSONObject constructor can be reused.
          JSONObject jsonObject = JSONObjectInstrumentation.init(element.toString());
          list.add(new SupplementalLink(jsonObject));
        } catch (JSONException e) {
          // A parse failure drops only this element, and the loop carries on with the rest.
          Timber.tag(TAG).e(e, "Exception when creating SupplementalLink object");
        }
      }
    }
    return list;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("SupplementalLink{");
    sb.append("displayName='").append(displayName).append('\'');
    sb.append(", layout='").append(layout).append('\'');
    sb.append(", linkURL='").append(linkURL).append('\'');
    sb.append(", userDataTier='").append(userDataTier).append('\'');
    sb.append(", webviewControls='").append(webviewControls).append('\'');
    sb.append(", webviewHeader='").append(webviewHeader).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
