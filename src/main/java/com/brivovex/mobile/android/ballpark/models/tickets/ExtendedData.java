/*
 * Holds one entry with a type, key, label and value read from a JSON object, plus a label-value
 * pair built once in the constructor. It can be written back to JSON or passed through a Parcel.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.ballpark.models.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendedData implements Parcelable {

    private String type;
    private String key;
    private String label;
    private String value;
    private Pair<String, String> labelValue;

    /**
     * Missing keys read as empty strings through optString, so the pair is never built from null
     * strings here.
     */
    public ExtendedData(JSONObject jsonObject) {
        type = jsonObject.optString("type");
        key = jsonObject.optString("key");
        label = jsonObject.optString("label");
        value = jsonObject.optString("value");
        labelValue = new Pair<>(label, value);
    }

    @SuppressWarnings("unused")
    public JSONObject toJSON() throws JSONException {

        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("key", key);
        json.put("label", label);
        json.put("value", value);
        return json;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public Pair<String, String> getLabelValue() {
        return labelValue;
    }

    @Override
    public String toString() {
        return "ExtendedData{" +
                "type='" + type + '\'' +
                ", key='" + key + '\'' +
                ", label='" + label + '\'' +
                ", value='" + value + '\'' +
                ", labelValue=" + labelValue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.key);
        dest.writeString(this.label);
        dest.writeString(this.value);
        // The pair goes out with writeSerializable and comes back through an unchecked cast in the
        // Parcel constructor. Pair must therefore be Serializable, and the write and read order
        // must stay matched.
        dest.writeSerializable(this.labelValue);
    }

    /**
     * Reads the four strings in the order they were written, then the pair.
     */
    private ExtendedData(Parcel in) {
        this.type = in.readString();
        this.key = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.labelValue = (Pair<String, String>) in.readSerializable();
    }

    public static final Creator<ExtendedData> CREATOR = new Creator<ExtendedData>() {
        public ExtendedData createFromParcel(Parcel source) {
            return new ExtendedData(source);
        }

        public ExtendedData[] newArray(int size) {
            return new ExtendedData[size];
        }
    };
}
