/*
 * Abstract binding for a selection panel with a close button, a container and a list. It carries
 * three variables, the selection listener, the action handler and the map view model, which
 * concrete subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.map.ActionHandler;
import app.map.ItemStatus;
import app.viewmodel.MapViewModel;

public abstract class SelectionBinding extends ViewDataBinding {
    public ItemStatus mSelectionListener;
    public ActionHandler mActionHandler;
    public MapViewModel mViewModel;
    public final ImageButton closeButton;
    public final LinearLayout container;
    public final RecyclerView listView;

    /**
     * Stores the three views; the variable fields stay null until they are assigned.
     */
    public SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, LinearLayout container, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.listView = listView;
    }

    public abstract void setSelectionListener(ItemStatus selectionListener);

    public abstract void setActionHandler(ActionHandler actionHandler);

    public abstract void setViewModel(MapViewModel viewModel);

}
