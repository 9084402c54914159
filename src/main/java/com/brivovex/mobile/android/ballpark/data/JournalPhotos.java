/*
 * Holds a list of JournalPhoto built one per element from a JSON array, or from the "response"
 * array of a JSON object. A null or missing array gives an empty list, so photos is never null
 * after construction.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JournalPhotos implements Serializable, Iterable<JournalPhoto> {
    private static final long serialVersionUID = 1L;

    private List<JournalPhoto> photos = new ArrayList<JournalPhoto>();

    public JournalPhotos() {

    }

    public JournalPhotos(JSONArray json) {
        photos = new ArrayList<JournalPhoto>();
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                photos.add(new JournalPhoto(json.optJSONObject(i)));
            }
        }
    }

    /**
     * The object itself must be non-null; a missing "response" key yields a null array and so an
     * empty list.
     */
    public JournalPhotos(final JSONObject jsonObject) {
        this(jsonObject.optJSONArray("response"));
    }

    @Override
    public Iterator<JournalPhoto> iterator() {
        return photos.iterator();
    }

    /**
     * Returns the live list, so changes made by callers show up in later iteration.
     */
    public List<JournalPhoto> getPhotos() {
        return photos;
    }
}
