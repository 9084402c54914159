/*
 * Declares load, insert and delete over ResponseJson values keyed by a string, and builds a
 * filtered LiveData on top of load(). getResponseLiveData() wraps the LiveData from load() in a
 * MediatorLiveData. Its observer remembers the last value it passed on and drops repeats.
 */
package app.ballpark.db;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public abstract class ResponseCache {
    public abstract LiveData<ResponseJson> load(final String key);

    public abstract void insert(ResponseJson responseJson);

    public abstract void delete(final String key);

    public LiveData<ResponseJson> getResponseLiveData(final String key) {

        final MediatorLiveData<ResponseJson> result = new MediatorLiveData<>();
        LiveData<ResponseJson> dbSource = load(key);
        // Passes on the first value, then only changes in presence or in lastUpdated.
        result.addSource(dbSource, new Observer<ResponseJson>() {
            private boolean hasEmitted = false;
            private ResponseJson previous = null;

            @Override
            public void onChanged(ResponseJson data) {
                if (!hasEmitted) {
                    hasEmitted = true;
                    previous = data;
                    result.setValue(data);
                } else if ((previous == null && data != null) || (data == null && previous != null)) {
                    // A value appearing or disappearing, null to non-null or the reverse, is
                    // always passed on.
                    previous = data;
                    result.setValue(data);
                } else if (previous != null || data != null) {
                    //noinspection constantconditions
                    if (previous.getLastUpdated() != data.getLastUpdated()) {
                        // Here both values are non-null. An unchanged lastUpdated counts as no
                        // change, so a reload of the same row is dropped. Two nulls in a row are
                        // dropped as well.
                        previous = data;
                        result.setValue(data);
                    }
                }
            }
        });

        return result;
    }
}
