package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import component.BindingComponent;

public class TicketDetailBinding extends InfoTextsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mRoot;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362181, 1);
        sViewsWithIds.put(2131362700, 2);
        sViewsWithIds.put(2131363617, 3);
        sViewsWithIds.put(2131361997, 4);
        sViewsWithIds.put(2131361999, 5);
        sViewsWithIds.put(2131362001, 6);
    }

    public TicketDetailBinding(BindingComponent component, View root) {
        // Seven slots: components[0] is the root, and slots 1 to 6 come from sViewsWithIds.
        this(component, root, ViewDataBinding.E(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void A() {
        synchronized (this) { mDirtyFlags = 1L; }
        K();
    }

    @Override
    public void m() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override
    public boolean y() {
        // True while any flag is set. m() is the only place that clears them.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean G(int field, Object object, int i) { return false; }

    public TicketDetailBinding(BindingComponent component, View root, Object[] components) {
        // The superclass takes the views in a different order from their slots (4, 5, 6, 1, 2, 3).
        // Keep each cast matched to its parameter position, not to the table.
        super(component, root, 0,
                (TextView) components[4],
                (TextView) components[5],
                (TextView) components[6],
                (View) components[1],
                (TextView) components[2],
                (TextView) components[3]);
        mRoot = (ConstraintLayout) components[0];
        mRoot.setTag(null);
        P(root);
        A();
    }
}
