/*
 * Declares the views of a search panel: a title, the root ConstraintLayout, a SearchView, an
 * empty-state text and a results RecyclerView. Three variables are set through abstract setters,
 * each taking the type it declares: summaryModel takes an InfoActionListener, itemModel an
 * InfoAdapter and searchModel a MapViewModel. Subclasses decide how these reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.map.info.InfoActionListener;
import app.map.info.InfoAdapter;
import app.viewmodel.MapViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public SearchBinding(Object _bindingComponent, View _root,int _localFieldCount
        , TextView titleView
        , ConstraintLayout rootLayout
        , SearchView searchView
        , TextView emptyView
        , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.searchView = searchView;
        this.emptyView = emptyView;
        this.listView = listView;
    }
    public final TextView titleView;
    public final ConstraintLayout rootLayout;
    public final SearchView searchView;
    public final TextView emptyView;
    public final RecyclerView listView;
    public InfoActionListener summaryModel;
    public InfoAdapter itemModel;
    public MapViewModel searchModel;

    public abstract void setSummaryModel(InfoActionListener summaryModel);
    public abstract void setItemModel(InfoAdapter itemModel);
    public abstract void setSearchModel(MapViewModel searchModel);
}
