package app.map.model;

import androidx.databinding.BaseObservable;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;

/**
 * The state of a search: count is null when no search runs (query too short), else the number of
 * features found.
 */
public class SearchResult extends BaseObservable {

    private final Integer count;

    public SearchResult(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    /** The line over the results: "N results", or none while no search runs. */
    public String getBlurText() {
        if (count == null) {
            return null;
        }
        return BallparkApplication.Companion.getAppContext().getResources()
                .getQuantityString(R.plurals.maps_search_results, count, count);
    }
}
