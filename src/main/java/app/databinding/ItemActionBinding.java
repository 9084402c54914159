/*
 * Binds a LinearLayout row with a status icon, title, subtitle and action button, and exposes no
 * variables. mapBindings builds a five-slot view array that feeds the superclass constructor.
 * invalidateAll then sets one dirty bit, which executeBindings only clears, because no view values
 * are computed here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivovex.mobile.android.ballpark.R;

public class ItemActionBinding extends DialogBaseBinding {
    public long dirtyFlags;

    public final LinearLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for the four id-tagged views; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.status_icon, 1);
        viewsWithIds.put(R.id.title_text, 2);
        viewsWithIds.put(R.id.subtitle_text, 3);
        viewsWithIds.put(R.id.action_button, 4);
    }

    public ItemActionBinding(DataBindingComponent comp, View root) {
        this(comp, root, ViewDataBinding.mapBindings(comp, root, 5, includes, viewsWithIds));
    }

    public ItemActionBinding(DataBindingComponent comp, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4, the action
        // button, comes before slot 3, the subtitle text, so a change to either side must keep
        // that mapping.
        super(comp, root, 0, (AppCompatImageView) bindings[1], (TextView) bindings[2],
                (Button) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables.
        return false;
    }
}
