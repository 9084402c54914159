package app.map.model;

import androidx.databinding.BaseObservable;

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
}
