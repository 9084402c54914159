/*
 * Concrete binding with no variables for a ScrollView layout holding four text views. The view
 * constructor has mapBindings fill five slots, with the ScrollView in slot 0 and the id-mapped
 * texts in slots 1 to 4. The array constructor casts them, tags the root view and invalidates.
 * With nothing to bind, the dirty flag only records whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

 public class StatsBindingImpl extends StatsBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final ScrollView scrollRoot;

    static {
        viewIds = new SparseIntArray();
         // Each id's slot is the index the array constructor casts into the matching stat field.
         // Changing one side alone puts a different view in that field.
         viewIds.put(R.id.stat_one, 1);
        viewIds.put(R.id.stat_two, 2);
        viewIds.put(R.id.stat_three, 3);
        viewIds.put(R.id.stat_four, 4);
    }

    public  StatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit, since there are no variables. executeBindings() only clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L)
                return true;
            return false;
        }
    }
    public  StatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in ascending order, 1 up to 4, into statOne..statFour. The super
        // parameter order decides which view each field holds.
        super(bindingComponent, view, 0, (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
        scrollRoot = (ScrollView)bindings[0];
        // scrollRoot's tag is cleared before setRootTag tags the view for this binding.
        scrollRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
