package app.map;

import java.util.ArrayList;
import java.util.List;

import app.map.info.InfoAdapter;
import app.map.model.FeatureListItem;

/**
 * The feature list of the level info sheet (map_poi_list_item rows): the search sheet's list
 * (InfoAdapter) over its own copy of the items. A tapped row goes to the listener with the
 * feature's id and name.
 */
public class AdapterViewState extends InfoAdapter {

    public AdapterViewState(List<FeatureListItem> items, InfoListener listener) {
        super(new ArrayList<>(items), listener::onFeatureClick);
    }
}
