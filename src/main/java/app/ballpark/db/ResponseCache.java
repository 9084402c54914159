package app.ballpark.db;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson;

import m4.u_2;
import m4.x_2;

public abstract class ResponseCache {
    public abstract LiveData<ResponseJson> loadFromDb(final String key);

    public abstract void save(ResponseJson responseJson);

    public abstract void deleteByKey(final String key);

    /**
     * Filters out repeat values. The first value always passes. After that a value passes only
     * when the row appears or disappears, or when lastUpdated changes. For example, a stored
     * lastUpdated of 100 followed by a new row with 100 is dropped even if its JSON differs, while
     * 101 passes.
     */
    public LiveData<ResponseJson> getJsonResponse(final String key) {

        final u_2<ResponseJson> result = new u_2<>();
        LiveData<ResponseJson> dbSource = loadFromDb(key);
        // Passes on the first value, then only changes in presence or in lastUpdated.
        result.r(dbSource, new x_2<ResponseJson>() {
            private boolean hasEmitted = false;
            private ResponseJson previous = null;

            @Override
            public void onChanged(ResponseJson data) {
                if (!hasEmitted) {
                    hasEmitted = true;
                    previous = data;
                    result.n(data);
                } else if ((previous == null && data != null) || (data == null && previous != null)) {
                    previous = data;
                    result.n(data);
                } else if (previous != null || data != null) {
                    //noinspection constantconditions
                    if (previous.getLastUpdated() != data.getLastUpdated()) {
                        previous = data;
                        result.n(data);
                    }
                }
            }
        });

        return result;
    }
}
