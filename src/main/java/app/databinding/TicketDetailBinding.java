/*
 * Maps a seven-view layout of text views and a divider inside a ConstraintLayout, and passes them
 * to the superclass. Nothing is bound from data, so invalidateAll sets a single bit and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class TicketDetailBinding extends InfoTextsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mRoot;
    public long mDirtyFlags = -1L;

    static {
        // The six views found by id take slots 1 to 6, and slot 0 is the tagged root, for the
        // seven slots given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_4, 1);
        sViewsWithIds.put(R.id.footer_text, 2);
        sViewsWithIds.put(R.id.caption_text, 3);
        sViewsWithIds.put(R.id.title_text_4, 4);
        sViewsWithIds.put(R.id.subtitle_text_5, 5);
        sViewsWithIds.put(R.id.title_text_3, 6);
    }

    public TicketDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set. executeBindings() is the only place that clears them.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    public TicketDetailBinding(DataBindingComponent component, View root, Object[] components) {
        // Arguments follow the superclass parameter order: slots 4, 5 and 6 first, then the
        // divider at slot 1, then slots 2 and 3.
        super(component, root, 0,
                (TextView) components[4],
                (TextView) components[5],
                (TextView) components[6],
                (View) components[1],
                (TextView) components[2],
                (TextView) components[3]);
        mRoot = (ConstraintLayout) components[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are handled, so every id is rejected with false.
        return false;
    }
}
