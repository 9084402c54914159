/*
 * Groups the extended data entries of one ticket and keeps them both as an ordered list and as a
 * map by key. Both collections are filled in one pass over the extendedData array. Both are also
 * carried through a Parcel: the list as typed Parcelables and the map inside a Bundle.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtendedDatas implements Parcelable {

    private String ticketId;
    private List<ExtendedData> extendedDataList;
    private HashMap<String, ExtendedData> extendedDataMap;

    public ExtendedDatas(JSONObject jsonObject) {
        extendedDataList = new ArrayList<>();
        extendedDataMap = new HashMap<>();

        ticketId = jsonObject.optString("ticketID");

        // The extendedData key must hold an array, since its length is read next without a null
        // check.
        JSONArray extendedDataJsonArray = jsonObject.optJSONArray("extendedData");

        int length = extendedDataJsonArray.length();
        for (int i = 0; i < length; i++) {
            ExtendedData data = new ExtendedData(extendedDataJsonArray.optJSONObject(i));
            extendedDataList.add(data);
            // Entries that share a key all stay in the list, but the map keeps only the last one.
            // For keys a, b, a, the list has three entries and the map has two, with a mapped to
            // the third entry.
            extendedDataMap.put(data.getKey(), data);
        }
    }

    public String getTicketId() {
        return ticketId;
    }

    public List<ExtendedData> getExtendedDataList() {
        return extendedDataList;
    }

    public Map<String, ExtendedData> getExtendedDataMap() {
        return extendedDataMap;
    }

    @Override
    public String toString() {
        return "ExtendedDatas{" +
                "ticketId='" + ticketId + '\'' +
                ", extendedDataList=" + extendedDataList +
                ", extendedDataMap=" + extendedDataMap +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final String BUNDLE_EXTENDED_DATA_KEY = "bundle_extended_data_key";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is ticket id, then list, then the bundle holding the map; the Parcel
        // constructor reads them in the same order.
        dest.writeString(this.ticketId);
        dest.writeTypedList(extendedDataList);

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_EXTENDED_DATA_KEY, extendedDataMap);

        dest.writeBundle(bundle);
    }

    private ExtendedDatas(Parcel in) {
        this.ticketId = in.readString();
        this.extendedDataList = new ArrayList<>();
        in.readTypedList(extendedDataList, ExtendedData.CREATOR);

        // ExtendedData's class loader is passed so the map's values can be restored from the
        // bundle. The cast back to HashMap is unchecked.
        Bundle bundle = in.readBundle(ExtendedData.class.getClassLoader());
        extendedDataMap = (HashMap<String, ExtendedData>) bundle.getSerializable(BUNDLE_EXTENDED_DATA_KEY);
    }

    public static final Creator<ExtendedDatas> CREATOR = new Creator<ExtendedDatas>() {
        public ExtendedDatas createFromParcel(Parcel source) {
            return new ExtendedDatas(source);
        }

        public ExtendedDatas[] newArray(int size) {
            return new ExtendedDatas[size];
        }
    };
}
