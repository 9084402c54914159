/*
 * Declares the base for a binding of a screen built around a MapView inside a CoordinatorLayout.
 * Besides its own button, title, progress bar, overlay and content layout, it holds four nested
 * bindings (ChipFilterBinding, SelectionBinding, SearchBinding and PlayerControlsBinding) for the
 * parts of the screen they cover. A MapViewModel and a loading flag are the bound values, set
 * through abstract setters that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;

import app.viewmodel.MapViewModel;

public abstract class MapScreenBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final CoordinatorLayout coordinator;

    public final ChipFilterBinding header;

    public final SelectionBinding footer;

    public final TextView title;

    public final ProgressBar progress;

    public final RelativeLayout overlay;

    public final SearchBinding panel;

    public final MapView map;

    public final PlayerControlsBinding sheet;

    public final LinearLayout content;

    /**
     * Stores whatever setState last assigned; it is null, and loading is false, until the subclass
     * setters run.
     */
    public MapViewModel state;

    public boolean loading;

    public MapScreenBinding(Object dataBindingComponent, View root, int localFieldCount, MaterialButton button, CoordinatorLayout coordinator, ChipFilterBinding header, SelectionBinding footer,
                               TextView title, ProgressBar progress, RelativeLayout overlay, SearchBinding panel, MapView map, PlayerControlsBinding sheet, LinearLayout content) {
        super(dataBindingComponent, root, localFieldCount);
        this.button = button;
        this.coordinator = coordinator;
        this.header = header;
        this.footer = footer;
        this.title = title;
        this.progress = progress;

        this.overlay = overlay;
        this.panel = panel;
        this.map = map;
        this.sheet = sheet;
        this.content = content;
    }

    public abstract void setState(MapViewModel state);

    public abstract void setLoading(boolean loading);
}
